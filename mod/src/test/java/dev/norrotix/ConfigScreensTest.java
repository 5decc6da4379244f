/*
 * Exercises the configuration screens through the client. It covers opening them, picking and
 * applying performance profiles, editing, searching and scrolling option rows, exporting and
 * importing a profile, editing interface groups as JSON, and the debug screen. Changes reach disk
 * only through an "Aplicar", "Salvar" or "Salvar e aplicar" press, and tests read
 * config/luaperformance.properties back to check stored keys. The last two tests call
 * PerformanceProfiles, SettingsCatalog and OptionSearch directly without screens. Both press and
 * index walk client.widgets() in order, so widget order decides which index a command hits.
 */
package dev.norrotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.main.StandInClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreensTest {
    @TempDir
    Path dir;
    /**
     * Replaced mid-test by the export test, so press, index and saved always act on the current
     * client.
     */
    private StandInClient client;

    /** Each test starts a client on its own folder and resets the settings to the defaults there. */
    @BeforeEach
    void start() throws Exception {
        client = start(dir);
    }

    /**
     * Shared with the export test to start a second session in another folder.
     */
    private static StandInClient start(Path folder) throws Exception {
        StandInClient started = StandInClient.start(folder, List.of("jei:19.51.0"));
        NorroTix.save(new Properties());
        return started;
    }

    /** Clicks the first widget whose message starts with the label. */
    private String press(String label) {
        // Stops at the first widget whose text starts with the label, so a short label such as
        // "Importar" can also hit "Importar / exportar perfil" if that comes first.
        List<AbstractWidget> widgets = client.widgets();
        for (int i = 0; i < widgets.size(); i++)
            if (widgets.get(i).getMessage().getString().startsWith(label)) return client.command("click " + i);
        // The failure carries the full dump so the missing label and the current screen are
        // visible.
        throw new AssertionError("no widget " + label + " in\n" + client.dump());
    }

    private int index(String label) {
        List<AbstractWidget> widgets = client.widgets();
        // Unlike press, this needs the whole text to be equal, so a label never matches a longer
        // one that begins with it.
        for (int i = 0; i < widgets.size(); i++) if (widgets.get(i).getMessage().getString().equals(label)) return i;
        throw new AssertionError("no widget " + label + " in\n" + client.dump());
    }

    /**
     * Reads the file fresh on each call. It throws if nothing has been applied in that folder yet.
     */
    private Properties saved(Path folder) throws Exception {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(folder.resolve("config/luaperformance.properties"))) {
            p.load(in);
        }
        return p;
    }

    @Test
    void opensFromModsListAndPauseLogo() {
        // The "config" command opens the screen titled "Lua Performance".
        assertTrue(client.command("config").startsWith("screen: PatchConfigScreen \"Lua Performance\""));
        client.command("open pause");
        assertTrue(press("Lua Performance").startsWith("screen: PatchConfigScreen"));
        // "Cancelar" goes back to the screen the config was opened from, here the pause screen.
        assertTrue(press("Cancelar").startsWith("screen: PauseScreen"));
    }

    @Test
    void profilesProtectionApplyAndCancel() throws Exception {
        client.command("config");
        press("Sem Flywheel");
        press("Aplicar");
        Properties p = saved(dir);
        // Picking the profile sets hideFlywheel to true and keepWorldVisible to false along with
        // the profile id.
        assertEquals(List.of("flywheel", "true", "false"), List.of(p.getProperty("selectedProfile"), p.getProperty("hideFlywheel"), p.getProperty("keepWorldVisible")));

        client.command("config");
        String out = press("Manter blocos e máquinas");
        // Turning world visibility back on moves the choice to "custom", which drops the ">" mark
        // from the profile.
        assertTrue(out.contains("Manter blocos e máquinas: Visíveis") && !out.contains("> Sem Flywheel"), out);
        press("Aplicar");
        p = saved(dir);
        // The toggle also clears hideFlywheel, so protection and that profile exclude each other.
        assertEquals(List.of("custom", "false", "true"), List.of(p.getProperty("selectedProfile"), p.getProperty("hideFlywheel"), p.getProperty("keepWorldVisible")));

        // A hiding key set on drops protection; with a world, saving it rebuilds the chunks once.
        client.command("join");
        client.command("config");
        press("Máquinas");
        press("Ocultar máquinas e blocos funcionais Mekanism");
        press("Aplicar");
        assertEquals(List.of("true", "false"), List.of(saved(dir).getProperty("hideMekanismBlocks"), saved(dir).getProperty("keepWorldVisible")));
        assertEquals(1, client.minecraft.levelRenderer.rebuilds);

        client.command("config");
        press("Computador fraco");
        press("Padrão visual");
        press("Aplicar");
        p = saved(dir);
        // The second profile pressed replaces the first before applying: visual turns culling off
        // and keeps particles at 100.
        assertEquals(List.of("visual", "false", "100"), List.of(p.getProperty("selectedProfile"), p.getProperty("blockEntityCulling"), p.getProperty("particlePercent")));

        client.command("config");
        press("Computador fraco");
        // Cancel discards the pending "lowend" pick, so the file still holds "visual".
        press("Cancelar");
        assertEquals("visual", saved(dir).getProperty("selectedProfile"));
    }

    @Test
    void optionRowsEditSearchAndScroll() throws Exception {
        client.command("config");
        press("Máquinas");
        // The limit toggle is turned on before its distance slider is used.
        press("Limitar blocos especiais por distância");
        // Sliding to 0.5 across the 0 to 256 range gives 0 + 0.5 × 256 = 128, which becomes the
        // new label.
        client.command("slide " + index("Distância de blocos") + " 0.5");
        assertTrue(client.command("hover " + index("Distância de blocos: 128")).contains("Padrão: 16\nLimites: 0 a 256"));
        // One scroll step down at 300,150 moves an upper row out and the beacon row in.
        String out = client.command("scroll 300 150 -1");
        assertTrue(!out.contains("Reutilizar cálculos dos blocos") && out.contains("Distância dos feixes de beacon"), out);
        // Box 0 is the search field. The lowercase query matches labels that begin with "Ocultar"
        // and hides rows without the word.
        out = client.command("type 0 ocultar");
        assertTrue(out.contains("Ocultar máquinas e blocos funcionais Mekanism") && out.contains("Ocultar contornos glowing") && !out.contains("Distância de blocos"), out);
        // The index is looked up after filtering because the search changed the widget order.
        client.command("type " + index("IDs de blocos para ocultar") + " create:shaft");
        // With no matching row, the list shows a single notice.
        assertTrue(client.command("type 0 zzz").contains("Nenhuma opção encontrada."));
        press("Aplicar");
        Properties p = saved(dir);
        // Slider, toggle and text values made under different filters are all kept until
        // "Aplicar".
        assertEquals(List.of("false", "128", "create:shaft"), List.of(p.getProperty("blockEntityCulling"), p.getProperty("blockEntityDistance"), p.getProperty("hiddenBlocks")));
    }

    @Test
    void exportImportRoundTripAcrossSessions() throws Exception {
        client.command("config");
        press("Computador fraco");
        client.command("scroll 300 150 -1");
        press("Importar / exportar perfil");
        // On the exchange screen the first widget is the box holding the current profile as text.
        String text = ((EditBox) client.widgets().getFirst()).getValue();
        // The export is one line starting with "LP1:".
        assertTrue(text.startsWith("LP1:") && !text.contains("\n"), text);
        client.command("clear 0");
        // Importing an empty box asks for a pasted profile and stays put.
        assertTrue(press("Importar").contains("Cole um perfil exportado."));
        // A foreign line and a cut-off export are refused alike.
        for (String bad : List.of("LP1:aGVsbG8=", text.substring(0, text.length() - 8))) {
            client.command("clear 0");
            client.command("type 0 " + bad);
            String out = press("Importar");
            // A refused import stays on the exchange screen with an error and changes nothing.
            assertTrue(out.startsWith("screen: ProfileExchangeScreen") && out.contains("Texto de perfil inválido"), out);
        }
        // "Voltar" returns with "Computador fraco" still selected, so the failed imports left the
        // choice alone.
        assertTrue(press("Voltar").contains("> Computador fraco"));

        Path other = dir.resolve("other");
        // A fresh session in a subfolder starts from defaults, so the imported text alone sets the
        // profile.
        client = start(other);
        client.command("config");
        client.command("scroll 300 150 -1");
        press("Importar / exportar perfil");
        client.command("clear 0");
        client.command("type 0 " + text);
        String out = press("Importar");
        assertTrue(out.contains("> Computador fraco") && out.contains("Perfil importado."), out);
        press("Aplicar");
        // The import carries the profile id and its values, such as particlePercent 25.
        assertEquals(List.of("lowend", "25"), List.of(saved(other).getProperty("selectedProfile"), saved(other).getProperty("particlePercent")));
    }

    @Test
    void interfaceGroupsAcceptOnlyJsonObjects() throws Exception {
        client.command("config");
        // Searching "gnetum" brings the groups button into view.
        client.command("type 0 gnetum");
        press("Configurar grupos da interface");
        // The editor opens with the currently stored value.
        assertEquals(NorroTix.snapshot().getProperty("gnetumGroups"), ((EditBox) client.widgets().getFirst()).getValue());
        // A top-level array, unquoted keys with "=" and single quotes are all refused, so only
        // JSON objects with double-quoted strings pass.
        for (String bad : List.of("[1]", "{hud:[hotbar];'x'=y}", "{'hud':['hotbar']}")) {
            client.command("clear 0");
            client.command("type 0 " + bad);
            assertTrue(press("Salvar").contains("JSON inválido"), bad);
        }
        client.command("clear 0");
        client.command("type 0 {\"hud\":[\"chat\"]}");
        // A valid object returns to the main screen, and it is written only after "Aplicar".
        assertTrue(press("Salvar").startsWith("screen: PatchConfigScreen"));
        press("Aplicar");
        assertEquals("{\"hud\":[\"chat\"]}", saved(dir).getProperty("gnetumGroups"));
    }

    @Test
    void debugOpensDetailedSettings() throws Exception {
        client.command("config");
        // On this screen "Salvar e aplicar" writes directly, with no "Aplicar" on the main screen.
        assertTrue(press("Debug").startsWith("screen: AdvancedConfigScreen"));
        press("Simplificar cálculos de animação GeckoLib: Sim");
        assertTrue(press("Salvar e aplicar").contains("Ajustes salvos."));
        assertEquals("false", saved(dir).getProperty("geckoAnimationHashes"));
    }

    @Test
    void profileRulesAndProtection() {
        // Apart from selectedProfile and keepWorldVisible, which are removed first, every key a
        // profile writes must be listed in SettingsCatalog.
        for (PerformanceProfiles.Profile profile : PerformanceProfiles.ALL) {
            Properties p = new Properties();
            PerformanceProfiles.apply(p, profile.id(), false);
            p.keySet().removeAll(List.of("selectedProfile", "keepWorldVisible"));
            assertTrue(SettingsCatalog.ALL.stream().map(SettingsCatalog.Option::key).toList().containsAll(p.keySet()), profile.id());
        }
        Properties p = new Properties();
        p.setProperty("hiddenBlocks", "create:shaft");
        // With the third argument true, "visual" clears hiddenBlocks to "", turns
        // mekanismContentsLod and hideFlywheel off, and sets keepWorldVisible to true.
        PerformanceProfiles.apply(p, "visual", true);
        assertEquals(List.of("", "false", "false", "true"), List.of(p.getProperty("hiddenBlocks"), p.getProperty("mekanismContentsLod"), p.getProperty("hideFlywheel"), p.getProperty("keepWorldVisible")));
        // "flywheel" still sets hideFlywheel and turns keepWorldVisible off even with the flag
        // true.
        PerformanceProfiles.apply(p, "flywheel", true);
        assertEquals(List.of("true", "false"), List.of(p.getProperty("hideFlywheel"), p.getProperty("keepWorldVisible")));
        // A profile's result doesn't depend on the one chosen before.
        Properties fresh = new Properties(), switched = new Properties();
        PerformanceProfiles.apply(fresh, "visual", false);
        PerformanceProfiles.apply(switched, "lowend", false);
        PerformanceProfiles.apply(switched, "visual", false);
        assertEquals(fresh, switched);
    }

    @Test
    void searchMinimumAndDescriptions() {
        // An empty query returns every tab-1 option in catalog order.
        assertEquals(SettingsCatalog.ALL.stream().filter(o -> o.tab() == 1).toList(), OptionSearch.find(1, ""));
        // A blank query on tab 4 still lists gnetumGroups as the last option.
        assertEquals("gnetumGroups", OptionSearch.find(4, " ").getLast().key());
        // The query is matched regardless of case, and results keep catalog order.
        assertEquals(List.of("beaconBeamLimit", "beaconBeamDistance"), OptionSearch.find(0, "BEACON").stream().map(SettingsCatalog.Option::key).toList());
        // The expected minimums are 16, 64, 15 and 0.
        assertEquals(List.of(16, 64, 15, 0), List.of("beaconBeamDistance", "awSkinCacheLimit", "missingSkinRetrySeconds", "particlePercent")
                .stream().map(key -> OptionSearch.minimum(option(key))).toList());
        assertEquals("Mantém os oito vértices, UVs e iluminação de cada trecho. Evita push/pop internos e matrizes temporárias.", option("clavisChainScratch").help());
        // The help text of hideSmoke includes the "Ocultar fumaça padrão" text.
        assertTrue(option("hideSmoke").help().contains("Ocultar fumaça padrão"));
    }

    private static SettingsCatalog.Option option(String key) {
        // orElseThrow makes an unknown key fail the test at once.
        return SettingsCatalog.ALL.stream().filter(o -> o.key().equals(key)).findFirst().orElseThrow();
    }
}
