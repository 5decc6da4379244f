/*
 * Checks that StandInClient.start writes every catalog default to
 * config/luaperformance.properties, and that NorroTix.save stores a Properties draft and refreshes
 * the static fields of NorroTix, ExtraSettings and VisualConfig, which NorroTix.snapshot and those
 * fields then show. Tests cover the written defaults, importing old TOML files, the master switch,
 * numeric fallback and clamping, and version checks on optional targets.
 */
package dev.norrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.main.StandInClient;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

// Settings load once per JVM at start; later tests reload them through NorroTix.save.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SettingsTest {
    /**
     * A fresh folder per test method, so each start writes a new config folder.
     */
    @TempDir
    Path dir;

    /**
     * Takes alternating keys and values; an odd count makes the last key fail with
     * ArrayIndexOutOfBoundsException.
     */
    private static Properties props(String... pairs) {
        Properties p = new Properties();
        for (int i = 0; i < pairs.length; i += 2) p.setProperty(pairs[i], pairs[i + 1]);
        return p;
    }

    @Test
    @Order(1)
    void startWritesDefaultsAndSavedValuesComeBack() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("jei:19.51.0"));
        Properties written = new Properties();
        try (Reader in = Files.newBufferedReader(dir.resolve("config/luaperformance.properties"))) {
            written.load(in);
        }
        // Every catalog option appears in the file with its initial value; the key is used as the
        // failure message.
        for (SettingsCatalog.Option option : SettingsCatalog.ALL)
            assertEquals(option.initial(), written.getProperty(option.key()), option.key());

        Properties draft = NorroTix.snapshot();
        assertTrue(draft.getProperty("gnetumGroups").startsWith("{\"hud\":["));
        draft.setProperty("hidePlayers", "true");
        draft.setProperty("playerDistance", "50");
        NorroTix.save(draft);
        assertEquals("50", NorroTix.snapshot().getProperty("playerDistance"));
        // 50 squared is 2500.
        assertEquals(2500.0, VisualConfig.playerDistanceSq);
        client.command("join");
        String frame = client.command("frame");
        // With hidePlayers on and a distance of 50, the player Longe is hidden and Perto is still
        // drawn.
        assertTrue(frame.contains("player Longe: oculto") && frame.contains("player Perto: desenhado"), frame);
    }

    @Test
    void oldTomlFilesAreImportedOnlyWhereAbsent() throws Exception {
        StandInClient.start(dir, List.of());
        // The file mixes a comment line, a section header, a quoted number and a key no option
        // has.
        Files.writeString(dir.resolve("config/performance-client.toml"),
                "# old\n[players]\nhidePlayers = true\nplayerDistance = \"20\"\nunknownKey = 1\n\n");
        Files.writeString(dir.resolve("config/bendylib.toml"), "hideArmor = false\n");
        // Saving an empty draft makes the load read both TOML files.
        NorroTix.save(new Properties());
        Properties loaded = NorroTix.snapshot();
        assertEquals("true", loaded.getProperty("hidePlayers"));
        assertEquals("20", loaded.getProperty("playerDistance"));
        assertEquals("false", loaded.getProperty("hideArmor"));
        assertNull(loaded.getProperty("unknownKey"));
        assertTrue(VisualConfig.hidePlayers);

        // Once a value is stored, the stored false beats the true still in the TOML file.
        NorroTix.save(props("hidePlayers", "false"));
        assertEquals("false", NorroTix.snapshot().getProperty("hidePlayers"));
        assertFalse(VisualConfig.hidePlayers);
    }

    @Test
    void masterSwitchOffTurnsEveryFlagOff() throws Exception {
        StandInClient.start(dir, List.of());
        Properties all = new Properties();
        // Every toggle is set to true apart from enabled.
        for (SettingsCatalog.Option option : SettingsCatalog.ALL) if (option.toggle()) all.setProperty(option.key(), "true");
        all.setProperty("enabled", "false");
        NorroTix.save(all);
        // Every public static boolean on the three holders must end up false.
        for (Class<?> holder : List.of(NorroTix.class, ExtraSettings.class, VisualConfig.class))
            for (Field field : holder.getFields())
                if (field.getType() == boolean.class && Modifier.isStatic(field.getModifiers()))
                    assertFalse(field.getBoolean(null), holder.getSimpleName() + "." + field.getName());
        assertEquals("false", NorroTix.snapshot().getProperty("enabled"));
    }

    @Test
    void outOfRangeNumbersFallBackOrClamp() throws Exception {
        StandInClient.start(dir, List.of());
        NorroTix.save(props("shopFullDetailDistance", "30", "shopItemDistance", "10",
                "ironFarmEntityDistance", "300", "mekanismContentsDistance", "abc",
                "mcefUploadFps", "1000", "videoUploadFps", "x", "awSkinCacheLimit", "1",
                "playerDistance", "999", "jeiIndexBudgetMillis", "0"));
        // 30 squared is 900.
        assertEquals(900.0, NorroTix.shopFullDetailSquared);
        // 10 gives 900, the same as the full-detail distance of 30.
        assertEquals(900.0, NorroTix.shopItemDistanceSquared);
        // 300 gives 256, that is 16 squared.
        assertEquals(256.0, NorroTix.ironFarmEntityDistanceSquared);
        // "abc" gives 576, that is 24 squared.
        assertEquals(576.0, NorroTix.mekanismContentsDistanceSquared);
        assertEquals(240, NorroTix.mcefUploadFps);
        assertEquals(30, NorroTix.videoUploadFps);
        assertEquals(64, NorroTix.awSkinCacheLimit);
        // 999 gives 256 squared.
        assertEquals(256.0 * 256.0, VisualConfig.playerDistanceSq);
        assertEquals(1, ExtraSettings.jeiIndexBudgetMillis);

        Properties p = props("spaced", " 20 ", "text", "vinte");
        // Surrounding spaces are trimmed before parsing.
        assertEquals(20, VisualConfig.number(p, "spaced", 5, 0, 100));
        assertEquals(5, VisualConfig.number(p, "text", 5, 0, 100));
        assertEquals(5, VisualConfig.number(p, "absent", 5, 0, 100));
        // The default of 5 is raised to the minimum of 10, so the default is clamped too.
        assertEquals(10, VisualConfig.number(p, "absent", 5, 10, 100));
    }

    @Test
    void optionalTargetsNeedAVerifiedVersion() throws Exception {
        StandInClient.start(dir, List.of("sodium:0.6.13", "waterframes:2.1.20", "armourers_workshop:3.2.0-beta.3"));
        assertTrue(OptionalTargets.allows("NativeSodiumIntegration"));
        assertFalse(OptionalTargets.allows("Sodium08Integration"));
        assertFalse(TvReload.available());
        assertTrue(OptionalTargets.hasCheck("TvReload"));
        assertTrue(OptionalPatchGate.awModelReloadAvailable());
        assertFalse(OptionalPatchGate.cameraAvailable());
        // A name with no check registered is allowed.
        assertFalse(OptionalTargets.hasCheck("Unlisted"));
        assertTrue(OptionalTargets.allows("Unlisted"));
    }
}
