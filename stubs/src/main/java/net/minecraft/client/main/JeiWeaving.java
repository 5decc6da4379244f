// Stand-in for JEI's start and stop on joining and leaving a world, with JeiStarter as the mixin
// runtime weaves it with the mod's JeiDeferredStartMixin: as the client can't name the mod's
// classes, ASM makes a subclass of the mixin class whose stop() is JEI's stop; its @Shadow fields
// get stand-in JEI state and the start and stop handlers run as the woven methods would. A start
// the handler does not cancel (both settings off) is not stood in.
package net.minecraft.client.main;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import mezz.jei.api.IModPlugin;
import mezz.jei.common.Internal;
import mezz.jei.common.config.ConfigManager;
import mezz.jei.common.config.JeiClientConfigs;
import mezz.jei.library.config.ColorNameConfig;
import mezz.jei.library.config.ModIdFormatConfig;
import mezz.jei.library.config.RecipeCategorySortingConfig;
import mezz.jei.library.load.PluginCaller;
import mezz.jei.library.plugins.vanilla.VanillaPlugin;
import mezz.jei.library.startup.IStopCallback;
import mezz.jei.library.startup.StartData;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class JeiWeaving {
    private static Class<?> mixin;
    private static Class<?> woven;

    /** A starter for the world just joined (a game of 1000 items), its start() run. */
    public static Object start(Object keyBindings) {
        try {
            if (woven == null) woven = weave();
            Object starter = woven.getConstructor().newInstance();
            VanillaPlugin vanilla = new VanillaPlugin(IntStream.range(0, 1000).mapToObj(i -> "minecraft:item_" + i).toList());
            List<IModPlugin> plugins = new ArrayList<>(List.of(vanilla));
            Map<String, Object> state = Map.of("data", new StartData(plugins, keyBindings), "plugins", plugins,
                    "vanillaPlugin", vanilla, "configManager", new ConfigManager(), "colorNameConfig", new ColorNameConfig(),
                    "modIdFormatConfig", new ModIdFormatConfig(), "recipeCategorySortingConfig", new RecipeCategorySortingConfig(),
                    "jeiClientConfigs", new JeiClientConfigs(), "stopCallbacks", new ArrayList<IStopCallback>());
            for (Map.Entry<String, Object> entry : state.entrySet())
                open(mixin.getDeclaredField(entry.getKey())).set(starter, entry.getValue());
            open(mixin.getDeclaredMethod("norrotix$defer", CallbackInfo.class)).invoke(starter, new CallbackInfo("start", true));
            return starter;
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    /** The woven stop(): the mixin's handler at its head, then JEI's own stop. */
    @SuppressWarnings("unchecked")
    public static void stop(Object starter) {
        try {
            open(mixin.getDeclaredMethod("norrotix$cancel", CallbackInfo.class)).invoke(starter, new CallbackInfo("stop", false));
            StartData data = (StartData) open(mixin.getDeclaredField("data")).get(starter);
            PluginCaller.callOnPlugins("Sending Runtime Unavailable", data.plugins(), IModPlugin::onRuntimeUnavailable);
            Internal.setRuntime(null);
            List<IStopCallback> callbacks = (List<IStopCallback>) open(mixin.getDeclaredField("stopCallbacks")).get(starter);
            callbacks.forEach(IStopCallback::onRuntimeStopped);
            callbacks.clear();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(failure);
        }
    }

    private static Class<?> weave() throws ReflectiveOperationException {
        mixin = Class.forName("dev.norrotix.mixin.JeiDeferredStartMixin");
        String parent = mixin.getName().replace('.', '/');
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Woven", null, parent, null);
        for (String name : List.of("<init>", "stop")) {
            MethodVisitor method = writer.visitMethod(Opcodes.ACC_PUBLIC, name, "()V", null, null);
            method.visitVarInsn(Opcodes.ALOAD, 0);
            if (name.equals("stop")) method.visitMethodInsn(Opcodes.INVOKESTATIC, "net/minecraft/client/main/JeiWeaving", "stop", "(Ljava/lang/Object;)V", false);
            else method.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, name, "()V", false);
            method.visitInsn(Opcodes.RETURN);
            method.visitMaxs(0, 0);
        }
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
    }

    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }

    private JeiWeaving() {}
}
