/*
 * Loads the client-side settings for the mod from a properties file and turns them into static
 * volatile switches and distances that other patches read, then registers the mod's NeoForge
 * listeners. The constructor calls initialize() before anything else, so every field already holds
 * its resolved value when the first event fires. initializeOnce starts from built-in defaults and
 * runs the migration and import steps over them. It writes the merged set back to disk and ANDs
 * each feature flag with the "enabled" master switch; distances are parsed, bounded and stored
 * squared. snapshot hands out a copy of the last loaded settings, and save writes a new set and
 * reloads at once.
 */
package dev.norrotix;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.LoggerFactory;

/**
 * Only initializeOnce assigns the fields below. Volatile lets render and network threads see each
 * new value without locking, but a reload updates the fields one at a time, not as a group.
 */
@Mod(value = "luaperformance", dist = Dist.CLIENT)
public final class NorroTix {
	/**
	 * The resolved "awUniformMirror" setting ANDed with the master switch. Its property default is
	 * "false".
	 */
	public static volatile boolean awUniformMirror = false;
	/**
	 * These fields have no initializer, so they stay false until initializeOnce assigns them.
	 */
	public static volatile boolean entityBucketReuse;
	public static volatile boolean awColorMirror;
	public static volatile boolean somakeSkinReuse;
	public static volatile boolean awMatrixMirror;
	/**
	 * Set from the "awSkinCacheLimit" property through VisualConfig.number, with a default of
	 * 16384 and bounds of 64 and 16384.
	 */
	public static volatile int awSkinCacheLimit = 16_384;

	public static volatile boolean irisDenseBuffers = false;
	public static volatile boolean irisBufferAccounting = false;
	public static volatile boolean shopItemLod = false;
	/**
	 * Stored squared so readers can compare against squared distances without a square root: 64 is
	 * 8 squared and 576 is 24 squared, matching the "8" and "24" property defaults.
	 */
	public static volatile double shopFullDetailSquared = 64.0D;
	public static volatile double shopItemDistanceSquared = 576.0D;

	public static volatile boolean ironFarmVisualLod = false;
	public static volatile boolean mekanismContentsLod = false;
	/**
	 * 16 squared is 256; initializeOnce replaces this with the square of the parsed
	 * "ironFarmEntityDistance".
	 */
	public static volatile double ironFarmEntityDistanceSquared = 16.0D * 16.0D;
	public static volatile double mekanismContentsDistanceSquared = 24.0D * 24.0D;

	public static volatile boolean storageControls = false;
	public static volatile boolean simpleBackpackGui = false;

	public static volatile boolean videoUploadLimit = false;
	/**
	 * initializeOnce clamps this to 1..240 and falls back to 30 when the property does not parse.
	 */
	public static volatile int videoUploadFps = 30;

	public static volatile boolean tooltipPreviewLite = false;
	public static volatile boolean tooltipTextCache = false;

	public static volatile boolean mcefUploadLimit = false;
	public static volatile int mcefUploadFps = 30;
	public static volatile boolean particleBoundsCache = false;
	public static volatile boolean particleBatchCleanup = false;
	public static volatile boolean clavisGlowCache = false;
	public static volatile boolean somakeBrowserLifecycle = false;

	/**
	 * Volatile so that the unlocked check in initialize sees a load completed on another thread.
	 */
	private static volatile boolean initialized;
	/**
	 * Copy of the last merged settings. It is written only inside initializeOnce and read inside
	 * snapshot, and both hold the class lock.
	 */
	private static Properties current = new Properties();

	public NorroTix(ModContainer container, IEventBus modBus) {
		initialize();
		// The reload key is registered on the mod bus, while its tick listener goes on the game
		// bus.
		if (ModList.get().isLoaded("armourers_workshop") && OptionalPatchGate.awModelReloadAvailable()) {
			modBus.addListener(AwModelReloadKey::register);
			NeoForge.EVENT_BUS.addListener(AwModelReloadKey::tick);
		}
		if (ModList.get().isLoaded("sodiumoptionsapi")
				&& ModList.get().isLoaded("sodium")
				&& OptionalTargets.allows("NativeSodiumIntegration")) {
			// The integration class is looked up by name and invoked reflectively, so it is loaded
			// only after both mod ids are present. A missing class or a linkage error only logs a
			// warning, and the standalone config screen stays usable.
			try {
				Class.forName("dev.norrotix.NativeSodiumIntegration")
						.getMethod("register")
						.invoke(null);
			} catch (ReflectiveOperationException | LinkageError failure) {
				LoggerFactory.getLogger("Lua Performance").warn("Sodium settings integration unavailable; standalone configuration remains available", failure);
			}
		}
		NeoForge.EVENT_BUS.addListener(PauseMenuAccess::add);
		NeoForge.EVENT_BUS.addListener(TvSoundSettings::add);
		NeoForge.EVENT_BUS.addListener(TvVideoSettings::add);
		NeoForge.EVENT_BUS.addListener(JeiManualButton::add);
		NeoForge.EVENT_BUS.addListener(JeiManualButton::render);
		// On every client resource reload these caches are emptied, so nothing built from the
		// previous resources stays in them.
		modBus.addListener((RegisterClientReloadListenersEvent event) ->
				event.registerReloadListener((ResourceManagerReloadListener) manager -> {
					VanillaBiomeLookup.clear();
					ResourceCaches.clear();
					HttpRetryBackoff.MINI_YOU.clear();
				}));
		container.registerExtensionPoint(IConfigScreenFactory.class, (IConfigScreenFactory) (mod, parent) -> new PatchConfigScreen(parent));
		NeoForge.EVENT_BUS.addListener((RenderPlayerEvent.Pre event) -> {
			Minecraft mc = Minecraft.getInstance();
			// Cancels rendering of any other player farther away than
			// VisualConfig.playerDistanceSq, comparing squared distances. The local player is
			// never hidden, and nothing is cancelled before a local player exists.
			if (VisualConfig.hidePlayers && mc.player != null && event.getEntity() != mc.player
					&& mc.player.distanceToSqr(event.getEntity()) > VisualConfig.playerDistanceSq)
				event.setCanceled(true);
		});
		NeoForge.EVENT_BUS.addListener((RenderLevelStageEvent event) -> {
			// Resets the rendered counter once per frame, at the stage after block entities.
			if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) VisualConfig.rendered = 0;
		});
		NeoForge.EVENT_BUS.addListener((RenderFrameEvent.Pre event) -> {
			// Runs before each frame: it resets per-frame scratch, then flushes queued browser
			// paints. Startup jobs get a ready flag only when a level and player exist, no overlay
			// is shown, and neither the level-loading nor the connect screen is open.
			EntityRenderScratch.beginFrame();
			PendingBrowserPaints.flush();
			Minecraft mc = Minecraft.getInstance();
			JeiStartupJobs.frame(mc.getConnection(), mc.level != null && mc.player != null
					&& mc.getOverlay() == null && !(mc.screen instanceof ReceivingLevelScreen)
					&& !(mc.screen instanceof ConnectScreen));
			// Index jobs tick while a level is loaded, and their queue is dropped only once both
			// the level and the connection are gone.
			if (mc.level != null) JeiIndexJobs.tick(mc.getConnection());
			else if (mc.getConnection() == null) JeiIndexJobs.clear();
		});
		// Leaving a server empties every per-world cache and job queue, so none of them carries
		// state into the next world. The camera and browser steps run only when their gate or
		// switch allows.
		NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> {
			ProgressiveWorldEntry.reset();
			if (OptionalPatchGate.cameraAvailable()) CameraPhotoPreparation.clear();
			VanillaBiomeLookup.clear();
			JeiStartupJobs.cancel();
			JoinTimings.clear();
			JeiIndexJobs.clear();
			ResourceCaches.clear();
			HttpRetryBackoff.MINI_YOU.clear();
			EntityRenderScratch.clear();
			TrackedUniformValues.GLOBAL.clear();
			AwSkinCaches.clear();
			if (somakeBrowserLifecycle) SomakeMenuLifecycle.closeAll();
		});
		NeoForge.EVENT_BUS.addListener((ScreenEvent.Render.Post event) -> {
			// Draws job progress on the survival and creative inventory screens while in a world.
			// Startup progress takes priority, index progress is used only when startup reports an
			// empty string, and nothing is drawn when both are empty.
			if (!ExtraSettings.jeiIndexProgress) return;
			Minecraft mc = Minecraft.getInstance();
			String progress = JeiStartupJobs.progress();
			if (progress.isEmpty()) progress = JeiIndexJobs.progress();
			if (mc.level != null && (event.getScreen() instanceof InventoryScreen
					|| event.getScreen() instanceof CreativeModeInventoryScreen) && !progress.isEmpty())
				event.getGuiGraphics().drawString(mc.font, progress, 8, mc.getWindow()
						.getGuiScaledHeight() - 20, 0xFFD17E, true);
		});
	}

	/**
	 * The volatile read skips the lock on every call after the first successful load.
	 */
	public static void initialize() {
		if (initialized) return;
		initializeOnce();
	}

	private static synchronized void initializeOnce() {
		// Checked again under the lock, because another thread may have finished loading while
		// this one waited.
		if (initialized) return;
		Path file = FMLPaths.CONFIGDIR.get().resolve("luaperformance.properties");
		Properties properties = new Properties();
		// Defaults go in first, so each later step only replaces keys it actually sets; "enabled"
		// is the master switch for every flag below.
		properties.setProperty("enabled", "true");
		properties.setProperty("entityBucketReuse", "true"); properties.setProperty("awColorMirror", "true"); properties.setProperty("awMatrixMirror", "true"); properties.setProperty("somakeSkinReuse", "true"); properties.setProperty("awSkinCacheLimit", "16384"); properties.setProperty("irisDenseBuffers", "true");
		properties.setProperty("irisBufferAccounting", "true"); properties.setProperty("awUniformMirror", "false");
		properties.setProperty("shopItemLod", "true"); properties.setProperty("shopFullDetailDistance", "8"); properties.setProperty("shopItemDistance", "24");
		properties.setProperty("ironFarmVisualLod", "true"); properties.setProperty("ironFarmEntityDistance", "16");
		properties.setProperty("mekanismContentsLod", "true"); properties.setProperty("mekanismContentsDistance", "24");
		properties.setProperty("storageControls", "true"); properties.setProperty("simpleBackpackGui", "true");
		properties.setProperty("videoUploadLimit", "true"); properties.setProperty("videoUploadFps", "30");
		properties.setProperty("tooltipPreviewLite", "true"); properties.setProperty("tooltipTextCache", "true");
		properties.setProperty("mcefUploadLimit", "true"); properties.setProperty("mcefUploadFps", "30");
		properties.setProperty("particleBoundsCache", "true"); properties.setProperty("particleBatchCleanup", "true");
		properties.setProperty("clavisGlowCache", "true"); properties.setProperty("somakeBrowserLifecycle", "true");
		try {
			// Each loader writes into the same Properties in this order, so a later step can
			// override an earlier one. Only a failed migration of the old toml file is tolerated
			// here, and the merged set is written back before any field changes.
			ConfigMigration.load(FMLPaths.CONFIGDIR.get(), properties);
			try {
				VisualConfig.migrate(properties, FMLPaths.CONFIGDIR.get().resolve("performance-client.toml"));
			} catch (IOException failure) {
				LoggerFactory.getLogger("Lua Performance").warn("Cannot import old Performance settings; using patch defaults", failure);
			}
			BuiltinSettings.importLegacy(FMLPaths.CONFIGDIR.get(), properties);
			VisualConfig.defaults(properties);
			ExtraSettings.defaults(properties);
			ConfigStore.write(file, properties);
			// parseBoolean is true only for "true" in any case, so a missing or misspelled value
			// counts as false. A false master turns every ANDed flag off.
			boolean master = Boolean.parseBoolean(properties.getProperty("enabled"));
			ExtraSettings.apply(properties, master);
			VisualConfig.apply(properties, master);
			// current is replaced only after every step above has succeeded, so on an IOException
			// it keeps its previous contents.
			current = new Properties();
			current.putAll(properties);
			entityBucketReuse = master && Boolean.parseBoolean(properties.getProperty("entityBucketReuse")); awColorMirror = master && Boolean.parseBoolean(properties.getProperty("awColorMirror")); awMatrixMirror = master && Boolean.parseBoolean(properties.getProperty("awMatrixMirror")); somakeSkinReuse = master && Boolean.parseBoolean(properties.getProperty("somakeSkinReuse")); awSkinCacheLimit = VisualConfig.number(properties, "awSkinCacheLimit", 16_384, 64, 16_384);
			// Scratch and tracked uniform values are emptied before awUniformMirror is reassigned.
			EntityRenderScratch.clear(); TrackedUniformValues.GLOBAL.clear(); awUniformMirror = master && Boolean.parseBoolean(properties.getProperty("awUniformMirror"));
			irisDenseBuffers = master && Boolean.parseBoolean(properties.getProperty("irisDenseBuffers"));
			irisBufferAccounting = master && Boolean.parseBoolean(properties.getProperty("irisBufferAccounting"));
			// Signals a change after both buffer flags have been reassigned.
			BufferMemoryRevision.changed();
			shopItemLod = master && Boolean.parseBoolean(properties.getProperty("shopItemLod"));
			double full = distance(properties.getProperty("shopFullDetailDistance"), 8.0D);
			// maximum is never below full: with full 10 and shopItemDistance 5, maximum is 10 and
			// both squared values are 100.
			double maximum = Math.max(full, distance(properties.getProperty("shopItemDistance"), 24.0D));
			shopFullDetailSquared = full * full;
			shopItemDistanceSquared = maximum * maximum;
			ironFarmVisualLod = master && Boolean.parseBoolean(properties.getProperty("ironFarmVisualLod"));
			mekanismContentsLod = master && Boolean.parseBoolean(properties.getProperty("mekanismContentsLod"));
			storageControls = master && Boolean.parseBoolean(properties.getProperty("storageControls"));
			simpleBackpackGui = master && Boolean.parseBoolean(properties.getProperty("simpleBackpackGui"));
			videoUploadLimit = master && Boolean.parseBoolean(properties.getProperty("videoUploadLimit"));
			tooltipPreviewLite = master && Boolean.parseBoolean(properties.getProperty("tooltipPreviewLite"));
			tooltipTextCache = master && Boolean.parseBoolean(properties.getProperty("tooltipTextCache"));
			mcefUploadLimit = master && Boolean.parseBoolean(properties.getProperty("mcefUploadLimit"));
			particleBoundsCache = master && Boolean.parseBoolean(properties.getProperty("particleBoundsCache"));
			particleBatchCleanup = master && Boolean.parseBoolean(properties.getProperty("particleBatchCleanup"));
			clavisGlowCache = master && Boolean.parseBoolean(properties.getProperty("clavisGlowCache"));
			somakeBrowserLifecycle = master && Boolean.parseBoolean(properties.getProperty("somakeBrowserLifecycle"));
			// A missing key makes parseInt throw NumberFormatException, which gives 30; "500"
			// becomes 240 and "0" becomes 1.
			try { mcefUploadFps = Math.clamp(Integer.parseInt(properties.getProperty("mcefUploadFps")), 1, 240); }
			catch (NumberFormatException invalid) { mcefUploadFps = 30; }
			try { videoUploadFps = Math.clamp(Integer.parseInt(properties.getProperty("videoUploadFps")), 1, 240); }
			catch (NumberFormatException invalid) { videoUploadFps = 30; }
			// An out-of-range value such as "300" falls back, so farm is 16 and
			// ironFarmEntityDistanceSquared is 256.
			double farm = distance(properties.getProperty("ironFarmEntityDistance"), 16.0D);
			double contents = distance(properties.getProperty("mekanismContentsDistance"), 24.0D);
			ironFarmEntityDistanceSquared = farm * farm;
			mekanismContentsDistanceSquared = contents * contents;
			LoggerFactory.getLogger("Lua Performance").info("Iron farm miniatures: {}, distance {}; Mekanism contents: {}, distance {}", ironFarmVisualLod, farm, mekanismContentsLod, contents);
			LoggerFactory.getLogger("Lua Performance").info("Shop item detail: {}; full distance: {}; maximum: {}", shopItemLod, full, maximum);
			LoggerFactory.getLogger("Lua Performance").info("AW uniform mirror: {}; Iris dense buffers: {}", awUniformMirror, irisDenseBuffers);
			LoggerFactory.getLogger("Lua Performance").info("MCEF upload cap: {}, {} FPS; particle bounds: {}; particle cleanup: {}; Clavis glow: {}", mcefUploadLimit, mcefUploadFps, particleBoundsCache, particleBatchCleanup, clavisGlowCache);
		} catch (IOException exception) {
			LoggerFactory.getLogger("Lua Performance").warn("Cannot load configuration; patch disabled", exception);
		}
		// Set even after a failure, so loading is not retried until save clears the flag.
		initialized = true;
	}

	/**
	 * Double.parseDouble(null) throws NullPointerException, which is caught here like a format
	 * error. NaN, infinities, negatives and values above 256 also give the fallback: "-3" returns
	 * the fallback and "256" is kept.
	 */
	private static double distance(String input, double fallback) {
		try {
			double result = Double.parseDouble(input);
			return Double.isFinite(result) && result >= 0.0D && result <= 256.0D ? result : fallback;
		} catch (RuntimeException exception) {
			return fallback;
		}
	}

	/**
	 * Returns a fresh copy, so callers can edit it without touching current. When gnetumGroups is
	 * absent or "{}", it is filled from BuiltinSettings.groupSnapshot.
	 */
	public static synchronized Properties snapshot() {
		initialize();
		Properties p = new Properties();
		p.putAll(current);
		if (p.getProperty("gnetumGroups", "{}").equals("{}")) p.setProperty("gnetumGroups", BuiltinSettings.groupSnapshot.get());
		return p;
	}

	/**
	 * If the write throws, the flag is never cleared and the settings already applied stay active.
	 * After a successful write, all settings are re-read and reapplied under the same lock.
	 */
	public static synchronized void save(Properties p) throws IOException {
		Path file = FMLPaths.CONFIGDIR.get().resolve("luaperformance.properties");
		ConfigStore.write(file, p);
		initialized = false;
		initializeOnce();
	}
}
