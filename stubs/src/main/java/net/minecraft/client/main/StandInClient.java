// Stand-in client: does NeoForge's and Minecraft's part in starting the mod and no more. It finds
// the mod by its neoforge.mods.toml, constructs its @Mod class, posts the mod-bus events, and then
// runs commands a line each, printing the open screen after each one.
package net.minecraft.client.main;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import me.srrapero720.waterframes.client.display.Display;
import me.srrapero720.waterframes.client.display.DisplayList;
import me.srrapero720.waterframes.common.block.entity.DisplayTile;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.client.gui.screens.options.VideoSettingsScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

public final class StandInClient {
    public final Minecraft minecraft = new Minecraft();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<Player> others = new ArrayList<>();
    private final List<ModContainer> mods = new ArrayList<>();
    private int shownMessages;
    private Object jeiStarter;

    /**
     * Starts the client on a game folder with the given mods ("id:version" each); this mod,
     * Minecraft and NeoForge are always loaded.
     */
    public static StandInClient start(Path gameDir, List<String> loaded) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        StandInClient client = new StandInClient();
        List<Class<?>> entries = annotated(Mod.class);
        // A NeoForge game always lists the game and the loader.
        client.mods.addAll(List.of(new ModContainer("minecraft", "1.21.1"), new ModContainer("neoforge", "21.1.228")));
        // Every @Mod class gets version 1.0.0 here, whatever its neoforge.mods.toml says; NeoForge
        // reads the version from that file.
        for (Class<?> entry : entries) client.mods.add(new ModContainer(entry.getAnnotation(Mod.class).value(), "1.0.0"));
        for (String mod : loaded) {
            String[] parts = mod.split(":", 2);
            client.mods.add(new ModContainer(parts[0], parts.length > 1 ? parts[1] : "1.0.0"));
        }
        ModList.of(client.mods);
        for (Class<?> entry : entries) {
            ModContainer container = ModList.get().getModContainerById(entry.getAnnotation(Mod.class).value()).orElseThrow();
            Constructor<?> constructor = entry.getConstructors()[0];
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                Class<?> type = constructor.getParameterTypes()[i];
                arguments[i] = type == ModContainer.class ? container : type == IEventBus.class ? container.getEventBus() : Dist.CLIENT;
            }
            constructor.newInstance(arguments);
            // Each mod is asked for key mappings and reload listeners right after its own
            // constructor, and no setup events such as FMLCommonSetupEvent or FMLClientSetupEvent
            // are posted; NeoForge posts its registration and setup events only after every mod is
            // constructed.
            container.getEventBus().post(new RegisterKeyMappingsEvent(client.keyMappings));
            container.getEventBus().post(new RegisterClientReloadListenersEvent(client.reloadListeners));
        }
        return client;
    }

    /** Classes of the mod files (those with a neoforge.mods.toml) that carry the annotation. */
    public static List<Class<?>> annotated(Class<? extends Annotation> annotation) throws IOException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> found = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = URI.create(url.toString().replace("META-INF/neoforge.mods.toml", ""));
            FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
            Path root = jar != null ? jar.getPath("/") : Path.of(uri);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                    try {
                        Class<?> type = Class.forName(name, false, loader);
                        if (type.isAnnotationPresent(annotation)) found.add(type);
                    } catch (ClassNotFoundException | LinkageError missing) {
                        // Classes that name absent optional mods are skipped, as the loader would.
                    }
                }
            } finally {
                if (jar != null) jar.close();
            }
        }
        return found;
    }

    /** Runs one command and returns what it prints. */
    public String command(String line) {
        String[] words = line.trim().split("\\s+", 4);
        StringBuilder out = new StringBuilder();
        switch (words[0]) {
            case "config" -> {
                ModContainer container = ModList.get().getModContainerById("luaperformance").orElseThrow();
                minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                        .createScreen(container, minecraft.screen));
            }
            case "open" -> minecraft.setScreen(switch (words[1]) {
                case "pause" -> new PauseScreen();
                case "video" -> new VideoSettingsScreen(minecraft.screen);
                case "sound" -> new SoundOptionsScreen(minecraft.screen);
                case "inventory" -> new InventoryScreen();
                case "creative" -> new CreativeModeInventoryScreen();
                // Sodium's own settings screen: 0.6's or 0.8's, as the loaded version says.
                case "sodium" -> ModList.get().getModContainerById("sodium").orElseThrow().getModInfo().getVersion().toString().startsWith("0.6.")
                        ? new net.caffeinemc.mods.sodium.client.gui.SodiumOptionsGUI(minecraft.screen)
                        : new net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen(minecraft.screen);
                case "none" -> null;
                default -> throw new IllegalArgumentException("unknown screen " + words[1]);
            });
            case "click" -> {
                AbstractWidget widget = widget(words[1]);
                double x = widget.getX() + widget.getWidth() / 2.0, y = widget.getY() + widget.getHeight() / 2.0;
                if (minecraft.screen.mouseClicked(x, y, 0) && minecraft.screen != null) minecraft.screen.mouseReleased(x, y, 0);
            }
            case "clickat" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]);
                if (minecraft.screen.mouseClicked(x, y, 0) && minecraft.screen != null) minecraft.screen.mouseReleased(x, y, 0);
            }
            case "drag" -> {
                double x = Double.parseDouble(words[1]), y = Double.parseDouble(words[2]);
                double toY = Double.parseDouble(words[3]);
                if (minecraft.screen.mouseClicked(x, y, 0)) {
                    minecraft.screen.mouseDragged(x, toY, 0, 0, toY - y);
                    minecraft.screen.mouseReleased(x, toY, 0);
                }
            }
            case "slide" -> {
                AbstractWidget widget = widget(words[1]);
                double x = widget.getX() + 4 + Double.parseDouble(words[2]) * (widget.getWidth() - 8);
                minecraft.screen.mouseClicked(x, widget.getY() + widget.getHeight() / 2.0, 0);
            }
            case "type" -> {
                GuiEventListener widget = widget(words[1]);
                minecraft.screen.setFocused(widget);
                String text = line.trim().split("\\s+", 3).length > 2 ? line.trim().split("\\s+", 3)[2] : "";
                for (char c : text.toCharArray()) minecraft.screen.charTyped(c, 0);
            }
            case "clear" -> {
                minecraft.screen.setFocused(widget(words[1]));
                while (minecraft.screen.getFocused() instanceof EditBox box && !box.getValue().isEmpty())
                    minecraft.screen.keyPressed(259, 0, 0);
            }
            case "hover" -> {
                AbstractWidget widget = widget(words[1]);
                out.append("tooltip: ").append(widget.getTooltip() == null ? "(none)" : widget.getTooltip().message().getString()).append('\n');
            }
            case "scroll" -> minecraft.screen.mouseScrolled(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            case "key" -> {
                if (minecraft.screen != null) minecraft.screen.keyPressed(Integer.parseInt(words[1]), 0, 0);
                else KeyMapping.click(Integer.parseInt(words[1]));
            }
            case "keymap" -> KeyMapping.click(Integer.parseInt(words[1]));
            case "join" -> {
                // No ClientPlayerNetworkEvent.LoggingIn is posted on joining, though NeoForge
                // posts it; only the LoggingOut posted by leave is stood in.
                ClientPacketListener connection = new ClientPacketListener();
                minecraft.level = new ClientLevel();
                minecraft.player = new LocalPlayer(connection, "Jogador", 0, 64, 0);
                double far = words.length > 1 ? Double.parseDouble(words[1]) : 100;
                others.add(new RemotePlayer("Perto", 10, 64, 0));
                others.add(new RemotePlayer("Longe", far, 64, 0));
                shownMessages = 0;
                if (ModList.get().isLoaded("jei")) jeiStarter = JeiWeaving.start(keyMappings);
            }
            case "leave" -> {
                NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
                if (jeiStarter != null) JeiWeaving.stop(jeiStarter);
                jeiStarter = null;
                minecraft.level = null;
                minecraft.player = null;
                others.clear();
                minecraft.setScreen(null);
            }
            case "frame" -> {
                // Only RenderFrameEvent.Pre, two level stages and ScreenEvent.Render.Post are
                // posted; NeoForge also posts RenderFrameEvent.Post, the other level stages and
                // ScreenEvent.Render.Pre before the screen draws.
                NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
                if (minecraft.level != null) {
                    NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES));
                    NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES));
                    for (Player other : others) {
                        boolean hidden = NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(other)).isCanceled();
                        out.append("player ").append(other.getScoreboardName()).append(hidden ? ": oculto" : ": desenhado").append('\n');
                    }
                }
                if (minecraft.screen != null) {
                    GuiGraphics graphics = new GuiGraphics();
                    minecraft.screen.render(graphics, -1, -1, 0);
                    int drawn = graphics.text.size();
                    NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(minecraft.screen, graphics));
                    for (String text : graphics.text.subList(drawn, graphics.text.size())) out.append("overlay: ").append(text).append('\n');
                }
            }
            case "tick" -> {
                // Only ClientTickEvent.Post is posted, and before the screen ticks; NeoForge posts
                // Pre at the start of a client tick and Post at its end, after the screen's tick.
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                if (minecraft.screen != null) minecraft.screen.tick();
            }
            // Places N WaterFrames TVs in the world, each with its display playing.
            case "tvs" -> {
                for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                    DisplayTile tile = new DisplayTile();
                    tile.display = new Display(tile);
                    DisplayList.add(tile.display);
                }
            }
            case "reload" -> reloadListeners.forEach(listener -> listener.reload(new net.minecraft.server.packs.resources.ResourceManager() { }));
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        return out.append(dump()).toString();
    }

    /** The visible widgets of the open screen, options lists flattened, in the order the indexes use. */
    public List<AbstractWidget> widgets() {
        List<AbstractWidget> widgets = new ArrayList<>();
        if (minecraft.screen == null) return widgets;
        for (GuiEventListener child : minecraft.screen.children()) {
            if (child instanceof OptionsList list) widgets.addAll(list.widgets);
            else if (child instanceof AbstractWidget widget && widget.visible) widgets.add(widget);
        }
        return widgets;
    }

    private AbstractWidget widget(String index) {
        return widgets().get(Integer.parseInt(index));
    }

    /** The open screen: each widget with its index, then the text its render draws. */
    public String dump() {
        StringBuilder out = new StringBuilder();
        if (minecraft.player != null) {
            for (String message : minecraft.player.messages.subList(shownMessages, minecraft.player.messages.size()))
                out.append("message: ").append(message).append('\n');
            shownMessages = minecraft.player.messages.size();
        }
        Screen screen = minecraft.screen;
        if (screen == null) return out.append("screen: none\n").toString();
        out.append("screen: ").append(name(screen.getClass())).append(" \"").append(screen.getTitle().getString()).append("\"\n");
        List<AbstractWidget> widgets = widgets();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget widget = widgets.get(i);
            out.append(String.format(" [%d] %s \"%s\"%s%s%n", i, name(widget.getClass()), widget.getMessage().getString(),
                    widget.active ? "" : " (off)", widget instanceof EditBox box ? " value=\"" + box.getValue() + "\"" : ""));
        }
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, -1, -1, 0);
        for (String text : graphics.text) out.append(" text: ").append(text).append('\n');
        return out.toString();
    }

    private static String name(Class<?> type) {
        while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
        return type.getSimpleName();
    }
}
