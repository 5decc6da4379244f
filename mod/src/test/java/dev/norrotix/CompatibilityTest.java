/*
 * Drives a client started in a temporary folder through text commands and checks the compatibility
 * pages, the extra video-settings pages, the TV recovery screen and how screen class names are
 * matched. Each test starts the client with "id:version" mods it reports as installed. It then
 * sends commands such as "config", "open", "click", "hover" and "scroll", and asserts on the text
 * dump that each command returns. The click helper finds widgets by their label in that dump, so
 * these tests depend on label text staying the same. The last test fills DisplayList by hand to
 * check how TvReload.reload counts displays.
 */
package dev.norrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.srrapero720.waterframes.client.display.Display;
import me.srrapero720.waterframes.client.display.DisplayList;
import me.srrapero720.waterframes.common.block.entity.DisplayTile;
import net.minecraft.client.main.StandInClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompatibilityTest {
    /**
     * JUnit gives each test its own folder, and config/luaperformance.properties is read back from
     * it, so tests never share saved settings.
     */
    @TempDir Path dir;

    /** Clicks the first widget of the last dump whose message starts with the label. */
    private static String click(StandInClient client, String out, String label) {
        // The pattern matches a dump line such as [2] Button "Próxima página" and captures 2 for
        // the label "Próxima". find() stops at the earliest match, so when several widgets share a
        // label prefix the lowest index is clicked. Pattern.quote keeps label characters literal.
        Matcher m = Pattern.compile("\\[(\\d+)] \\S+ \"" + Pattern.quote(label)).matcher(out);
        // The whole dump goes into the failure message so a missing label can be seen.
        assertTrue(m.find(), label + " in\n" + out);
        // The returned text is the dump after the click, which callers pass straight into the next
        // click to walk between screens.
        return client.command("click " + m.group(1));
    }

    @Test
    void compatibilityScreenShowsViewsPagesStatesAndBendyLib() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("sodium:0.8.0", "bendylib:5.1.1"));
        String out = click(client, client.command("config"), "Compatibilidade");
        // BendyLib must be absent here, so finding it after "Próxima" shows that the list is
        // paged.
        assertTrue(out.contains("\"JEI 19.32") && !out.contains("\"BendyLib 5.1.1"), out);
        out = click(client, out, "Próxima");
        assertTrue(out.contains("[4] StringWidget \"BendyLib 5.1.1"), out);
        // "hover 4" uses the index 4 seen in the dump just above.
        assertTrue(client.command("hover 4").contains("Estado: Carregado, versão 5.1.1"));
        // A scroll step of +1 at point 100,100 brings the JEI row back into the dump.
        assertTrue(client.command("scroll 100 100 1").contains("\"JEI 19.32"));
        out = click(client, out, "Otimização");
        // Of the six entries in this category, only the declared mod at 0.8.0 counts as loaded.
        assertTrue(out.contains("text: 1 de 6 carregados"), out);
        assertTrue(client.command("hover 3").contains("Estado: Carregado nesta instalação, versão 0.8.0"));
        out = click(client, out, "Módulos internos");
        assertTrue(out.contains("\"FamiliarRing Fix\"") && out.contains("text: Ativo\n text: Mod original"), out);
        // Saving enabled=false changes the setting behind the internal module row while its page
        // is open.
        Properties off = NorroTix.snapshot();
        off.setProperty("enabled", "false");
        NorroTix.save(off);
        // The page is left through "Integrações" and opened again so the row reads the new
        // setting.
        out = click(client, click(client, out, "Integrações"), "Módulos internos");
        assertTrue(out.contains("text: Desativado\n"), out);
        out = click(client, click(client, out, "Integrações"), "Configurar animações");
        assertTrue(out.startsWith("screen: BendyLibConfigScreen"), out);
    }

    @Test
    void sodium08ListsBothExternalPagesAndEachOpensItsScreen() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("sodium:0.8.0", "waterframes:2.1.19"));
        String out = client.command("open sodium");
        // With both mods declared, the page shows the reload button at index 1.
        assertTrue(out.contains("[1] Button \"Lua Performance: Recarregar TVs / Watermedia\""), out);
        assertTrue(click(client, out, "Lua Performance: Configurações e perfis").startsWith("screen: PatchConfigScreen"));
        // The page is opened again because the earlier click left it.
        out = click(client, client.command("open sodium"), "Lua Performance: Recarregar TVs");
        assertTrue(out.startsWith("screen: RecoveryScreen"), out);
    }

    @Test
    void sodium06PageHoldsVideoOptionsAndSavesChanges() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("sodium:0.6.13", "sodiumoptionsapi:1.0.10"));
        String out = click(client, client.command("open sodium"), "Lua Performance");
        assertTrue(out.contains("\"Máximo de atualizações WaterMedia/s: 30\""), out);
        // The toggle only changes on the page until "Aplicar" writes it.
        out = click(client, click(client, out, "Ajustar volume da TV sem congelar: Ligado"), "Aplicar");
        assertTrue(out.contains("\"Ajustar volume da TV sem congelar: Desligado\""), out);
        Properties saved = new Properties();
        try (var in = Files.newBufferedReader(dir.resolve("config/luaperformance.properties"))) {
            saved.load(in);
        }
        // The switched-off toggle is stored under waterAsyncVolume.
        assertEquals("false", saved.getProperty("waterAsyncVolume"));
    }

    @Test
    void tvRecoveryFromVideoSoundAndConfigScreens() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("waterframes:2.1.19"));
        String out = click(client, client.command("open video"), "Recarregar TVs");
        // Before joining a world, the button is shown as off with a hint to enter a world.
        assertTrue(out.contains("\"Recarregar agora\" (off)") && out.contains("Entre em um mundo"), out);
        client.command("join");
        client.command("tvs 2");
        // With two TVs placed after "tvs 2", the release reports 2 and no failures.
        out = click(client, click(client, client.command("open sound"), "Recarregar TVs"), "Recarregar agora");
        assertTrue(out.contains("text: 2 TV(s) liberada(s); falhas: 0."), out);
        out = click(client, click(client, client.command("config"), "Vídeos"), "Recarregar TVs");
        assertTrue(out.startsWith("screen: RecoveryScreen"), out);

        // A second client on the same folder declares 2.1.18 instead of 2.1.19.
        client = StandInClient.start(dir, List.of("waterframes:2.1.18"));
        client.command("join");
        // With 2.1.18 the video screen no longer offers the button. The config route still shows
        // it, switched off and marked as an unverified version.
        assertFalse(client.command("open video").contains("Recarregar TVs"));
        out = click(client, click(client, client.command("config"), "Vídeos"), "Recarregar TVs");
        assertTrue(out.contains("\"Recarregar agora\" (off)") && out.contains("versão não verificada"), out);
    }

    @Test
    void sodiumScreensAreMatchedByName() {
        // Matching uses the full class name. The same simple name in another package fails, and so
        // does another class in a matching package.
        assertTrue(TvVideoSettings.isVideoScreenName("net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen"));
        assertTrue(TvVideoSettings.isVideoScreenName("net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI"));
        assertTrue(TvVideoSettings.isVideoScreenName("me.flashyreese.mods.reeses_sodium_options.client.gui.SodiumOptionsGUI"));
        assertFalse(TvVideoSettings.isVideoScreenName("net.caffeinemc.mods.sodium.client.gui.OtherScreen"));
        assertFalse(TvVideoSettings.isVideoScreenName("com.example.SodiumOptionsGUI"));
    }

    @Test
    void reloadSkipsDetachedDisplaysAndReleasesRepeatedOnesOnce() throws Exception {
        StandInClient client = StandInClient.start(dir, List.of("waterframes:2.1.19"));
        client.command("join");
        DisplayTile moved = new DisplayTile();
        Display detached = new Display(moved);
        moved.display = new Display(moved);
        DisplayTile tile = new DisplayTile();
        tile.display = new Display(tile);
        DisplayList.add(detached);
        DisplayList.add(tile.display);
        DisplayList.add(tile.display);
        // Result(1, 0) means one release and no failures: the detached entry is skipped and the
        // repeated one is released once.
        assertEquals(new TvReload.Result(1, 0), TvReload.reload());
        // Skipping the detached entry leaves the tile's current display set.
        assertNotNull(moved.display);
    }
}
