/*
 * Rebuilds JEI's runtime in seven steps, one per call of next(), so a caller can spread the work
 * over several calls. The constructor only stores the inputs. Each phase keeps what it builds in
 * fields that later phases read: the plugin loader, ingredient manager, visibility, recipe
 * manager, transfer manager and registration. The phases therefore have to run in order, and
 * next() keeps that order by switching on the done counter. A RuntimeException in any phase is
 * logged with its phase number, runs the stop callback and ends the start early.
 */
package dev.norrotix;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.common.Internal;
import mezz.jei.common.config.ConfigManager;
import mezz.jei.common.config.JeiClientConfigs;
import mezz.jei.common.platform.Services;
import mezz.jei.gui.ingredients.IngredientFilter;
import mezz.jei.gui.ingredients.IngredientListElementFactory;
import mezz.jei.library.color.ColorHelper;
import mezz.jei.library.config.ColorNameConfig;
import mezz.jei.library.config.EditModeConfig;
import mezz.jei.library.config.ModIdFormatConfig;
import mezz.jei.library.config.RecipeCategorySortingConfig;
import mezz.jei.library.ingredients.IngredientBlacklistInternal;
import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.ingredients.IngredientVisibility;
import mezz.jei.library.load.PluginCaller;
import mezz.jei.library.load.PluginLoader;
import mezz.jei.library.load.registration.RuntimeRegistration;
import mezz.jei.library.plugins.vanilla.VanillaPlugin;
import mezz.jei.library.recipes.RecipeManager;
import mezz.jei.library.recipes.RecipeTransferManager;
import mezz.jei.library.runtime.JeiRuntime;
import mezz.jei.library.startup.IStopCallback;
import mezz.jei.library.startup.StartData;

import net.minecraft.client.Minecraft;

import org.slf4j.LoggerFactory;

/**
 * JEI's own start (JeiStarter.start) split into phases that run one call of next() at a time,
 * keeping what each phase built for the next. A failing phase stops JEI through the given stop.
 */
public final class PhasedJeiStartup {
    /**
     * Matches the switch: cases 0 to 5 plus the default case, which is the search index phase.
     * next() reports completion when done reaches this count.
     */
    public static final int PHASES = 7;

    private final StartData data;
    private final List<IModPlugin> plugins;
    private final VanillaPlugin vanillaPlugin;
    private final ConfigManager configManager;
    private final ColorNameConfig colorNameConfig;
    private final ModIdFormatConfig modIdFormatConfig;
    private final RecipeCategorySortingConfig recipeCategorySortingConfig;
    private final JeiClientConfigs jeiClientConfigs;
    /**
     * Phase 2 appends to this list, so it must accept additions. An UnsupportedOperationException
     * would be caught as a failure of that phase.
     */
    private final List<IStopCallback> stopCallbacks;
    private final Runnable stop;
    /**
     * Counts successful phases and picks the next case. It is not advanced when a phase throws, so
     * calling next() again would retry the same phase.
     */
    private int done;
    /**
     * These are filled in by phases 1 to 5 in turn and stay null until their phase runs. Reading
     * one before then would throw a NullPointerException, which would be caught as a failure.
     */
    private PluginLoader pluginLoader;
    private IngredientManager ingredientManager;
    private EditModeConfig editModeConfig;
    private IngredientVisibility ingredientVisibility;
    private RecipeManager recipeManager;
    private RecipeTransferManager recipeTransferManager;
    private RuntimeRegistration registration;

    public PhasedJeiStartup(StartData data, List<IModPlugin> plugins, VanillaPlugin vanillaPlugin, ConfigManager configManager,
                            ColorNameConfig colorNameConfig, ModIdFormatConfig modIdFormatConfig,
                            RecipeCategorySortingConfig recipeCategorySortingConfig, JeiClientConfigs jeiClientConfigs,
                            List<IStopCallback> stopCallbacks, Runnable stop) {
        this.data = data;
        this.plugins = plugins;
        this.vanillaPlugin = vanillaPlugin;
        this.configManager = configManager;
        this.colorNameConfig = colorNameConfig;
        this.modIdFormatConfig = modIdFormatConfig;
        this.recipeCategorySortingConfig = recipeCategorySortingConfig;
        this.jeiClientConfigs = jeiClientConfigs;
        this.stopCallbacks = stopCallbacks;
        this.stop = stop;
    }

    /** Phases finished so far. */
    public int done() {
        return done;
    }

    /** Runs the next phase; true once the start has ended, finished or failed. */
    public boolean next() {
        try {
            switch (done) {
                case 0 -> {
                    // JEI gives up when there is no level; here that counts as a failure.
                    if (Minecraft.getInstance().level == null) throw new IllegalStateException("no client level");
                    // Registers the plugins' subtypes and ingredients.
                    pluginLoader = new PluginLoader(data, modIdFormatConfig, jeiClientConfigs.getIngredientFilterConfig(),
                            new ColorHelper(colorNameConfig));
                }
                case 1 -> {
                    ingredientManager = pluginLoader.getIngredientManager();
                    // Added as soon as the manager exists, before the blacklist, edit mode and
                    // visibility are built from it.
                    stopCallbacks.add(ingredientManager::onRuntimeStopped);
                    IngredientBlacklistInternal blacklist = new IngredientBlacklistInternal();
                    // The blacklist is registered as a listener before IngredientVisibility is
                    // built around it, so it is already in place when visibility is used.
                    ingredientManager.registerIngredientListener(blacklist);
                    editModeConfig = new EditModeConfig(new EditModeConfig.FileSerializer(Services.PLATFORM.getConfigHelper()
                            .createJeiConfigDir().resolve("blacklist.cfg")), ingredientManager);
                    ingredientVisibility = new IngredientVisibility(blacklist, Internal.getWorldConfig(), editModeConfig, ingredientManager);
                    stopCallbacks.add(ingredientVisibility::onRuntimeStopped);
                }
                // Needs the ingredientVisibility from phase 2, which is why recipes wait one call.
                case 2 -> recipeManager = pluginLoader.createRecipeManager(plugins, vanillaPlugin, recipeCategorySortingConfig, ingredientVisibility);
                case 3 -> recipeTransferManager = new RecipeTransferManager(pluginLoader.createRecipeTransferHandlers(plugins));
                case 4 -> {
                    registration = new RuntimeRegistration(recipeManager, pluginLoader.getJeiHelpers(), editModeConfig,
                            ingredientManager, ingredientVisibility, recipeTransferManager,
                            pluginLoader.createGuiScreenHelper(plugins, pluginLoader.getJeiHelpers()),
                            PluginLoader.createSearchStorageFactory(plugins));
                    // The plugins fill in the registration here. Phase 6 then reads its screen
                    // helper, overlays, bookmarks, recipes GUI and ingredient filter from it.
                    PluginCaller.callOnPlugins("Registering Runtime", plugins, p -> p.registerRuntime(registration));
                }
                case 5 -> {
                    JeiRuntime runtime = new JeiRuntime(recipeManager, ingredientManager, ingredientVisibility, data.keyBindings(),
                            pluginLoader.getJeiHelpers(), registration.getScreenHelper(), recipeTransferManager, editModeConfig,
                            registration.getIngredientListOverlay(), registration.getBookmarkOverlay(),
                            registration.getBookmarkManager(), registration.getRecipesGui(),
                            registration.getIngredientFilter(), configManager);
                    PluginCaller.callOnPlugins("Sending Runtime", plugins, p -> p.onRuntimeAvailable(runtime));
                    // Published globally only after every plugin has received the runtime through
                    // onRuntimeAvailable.
                    Internal.setRuntime(runtime);
                }
                default -> {
                    // The search index: built in slices by JeiIndexJobs when incremental, else at once.
                    IngredientFilter filter = registration.getIngredientFilter();
                    List<Object> elements = IngredientListElementFactory.createBaseList(ingredientManager,
                            pluginLoader.getJeiHelpers().getModIdHelper());
                    // The flag is read at this moment, so a change to it affects only starts that
                    // reach this phase afterwards.
                    if (ExtraSettings.jeiIncrementalSearch)
                        JeiIndexJobs.start(Minecraft.getInstance().getConnection(), elements, filter::addIngredient);
                    else elements.forEach(filter::addIngredient);
                }
            }
        } catch (RuntimeException failure) {
            // Prints the phase 1-based. A failure in case 0 is logged as phase 1, and a failure in
            // the index phase as phase 7.
            LoggerFactory.getLogger("Lua Performance").error("JEI start failed in phase {}", done + 1, failure);
            stop.run();
            return true;
        }
        // The seventh successful call raises done from 6 to 7 and returns true. Each earlier
        // successful call returns false.
        return ++done == PHASES;
    }
}
