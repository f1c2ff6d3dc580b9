/*
 * Adds a hold-to-zoom key that narrows the field of view, or widens it if Ctrl was held when the
 * key went down. A tick handler keeps the shared static flags up to date. A field-of-view handler
 * reads those flags each time the view is computed. Right-clicking while zooming in switches the
 * hotbar to a spyglass, and the earlier slot comes back once either button is released. The
 * field-of-view change is skipped while that swap is active.
 */
package com.example.zoomease;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import org.lwjgl.glfw.GLFW;

/**
 * This subscriber runs on the mod bus and only on the client side, where key mappings are
 * registered.
 */
@EventBusSubscriber(modid = ZoomEase.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ZoomEaseClient {

    /**
     * Stays null until key registration has run; the tick handler does nothing until then.
     */
    public static KeyMapping ZOOM_KEY;

    // Эффект приближения при использовании глаза
    private static final double EYE_ZOOM_DELTA = 20.0;
    /**
     * Clamp bounds, in degrees. For example, a field of view of 70 becomes 50 when zooming in, 20
     * would become 0 and is raised to 5, and 140 becomes 160 when zooming out and is lowered to
     * 150.
     */
    private static final double MIN_EYE_FOV = 5.0;
    private static final double MAX_EYE_FOV = 150.0;

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Defaults to the C key on the keyboard; players can rebind it in the controls menu.
        ZOOM_KEY = new KeyMapping("key.zoomease.zoom", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.misc");
        event.register(ZOOM_KEY);
    }

    /**
     * Game-bus handlers that run on every client tick.
     */
    @EventBusSubscriber(modid = ZoomEase.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
    public static final class GameEvents {
        /**
         * These static flags are written only on ticks and are read by FovEvents when the view is
         * computed.
         */
        static boolean zooming = false;
        static boolean zoomOutMode = false;
        // Флаг именно для нашей инициированной подмены (не для простого наличия в руках)
        static boolean usingSpyglass = false;

        /**
         * A value of -1 means no slot is saved.
         */
        private static int previousSelectedSlot = -1;
        /**
         * The use button's state on the previous tick, used to detect the tick on which it is
         * first pressed.
         */
        private static boolean prevUseDown = false;

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Pre event) {
            Minecraft mc = Minecraft.getInstance();
            if (mc == null) return; // руки/зума без игрока не трогаем
            if (mc.player == null || mc.level == null) return;

            var key = ZoomEaseClient.ZOOM_KEY;
            if (key == null) return;

            LocalPlayer player = mc.player;
            Options options = mc.options;

            boolean keyDown = key.isDown();
            boolean useDown = options.keyUse.isDown();

            // Управление зумом
            if (keyDown && !zooming) {
                // Ctrl is checked only when the key is first pressed, so pressing or releasing
                // Ctrl while holding the key leaves the mode unchanged.
                zooming = true;
                zoomOutMode = Screen.hasControlDown();
            }
            if (!keyDown && zooming) {
                zooming = false;
                zoomOutMode = false;
            }

            // Клик ПРАВОЙ КНОПКОЙ в момент активации — берём подзорную трубу в хотбаре (в руку)
            boolean justPressedUse = useDown && !prevUseDown;
            // The swap fires only on the tick the use button goes down, only when zooming in, and
            // not while a swap is already active.
            if (zooming && !zoomOutMode && justPressedUse && !usingSpyglass) {
                // If the hotbar has no spyglass, nothing changes and the click works as it
                // normally would.
                int spyglassSlot = findSpyglassInHotbar(player);
                if (spyglassSlot != -1) {
                    // The current slot is saved before it is overwritten so the restore step can
                    // go back to it.
                    previousSelectedSlot = player.getInventory().selected;
                    player.getInventory().selected = spyglassSlot;
                    usingSpyglass = true; // подзорная труба используется ИМЕННО из-за зума
                }
            }

            // Когда зум или использование отпущены — возвращаем прежний слот
            if (usingSpyglass) {
                // Releasing either button ends the swap. If the use button is let go while the
                // zoom key is still held, the slot is restored and the field-of-view zoom starts
                // again.
                if (!zooming || !useDown) {
                    if (previousSelectedSlot >= 0 && previousSelectedSlot < 9) {
                        player.getInventory().selected = previousSelectedSlot;
                    }
                    usingSpyglass = false;
                    previousSelectedSlot = -1;
                }
            }

            // Saved last, so the next tick compares its use state with this tick's.
            prevUseDown = useDown;
        }

        private static int findSpyglassInHotbar(Player player) {
            // Scans hotbar slots 0 to 8 and returns the leftmost spyglass.
            for (int i = 0; i < 9; i++) {
                ItemStack stack = player.getInventory().getItem(i);
                if (stack.is(Items.SPYGLASS)) return i;
            }
            return -1;
        }
    }

    /** FOV применяем только когда НЕ идёт анимация подзорной трубы. */
    @EventBusSubscriber(modid = ZoomEase.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.GAME)
    public static final class FovEvents {
        @SubscribeEvent
        public static void onComputeFov(ViewportEvent.ComputeFov event) {
            double fov = event.getFOV();

            // Только если зум активен И — не та подзорная, что из-за зума
            if (!GameEvents.zooming || GameEvents.usingSpyglass) return;

            // Zoom-out adds the delta and zoom-in subtracts it, each clamped as shown in the
            // bounds example.
            if (GameEvents.zoomOutMode) {
                double zoomed = fov + EYE_ZOOM_DELTA;
                if (zoomed <= fov) zoomed = fov + 0.01;
                if (zoomed > MAX_EYE_FOV) zoomed = MAX_EYE_FOV;
                fov = zoomed;
            } else {
                double zoomed = fov - EYE_ZOOM_DELTA;
                if (zoomed >= fov) zoomed = fov - 0.01;
                if (zoomed < MIN_EYE_FOV) zoomed = MIN_EYE_FOV;
                fov = zoomed;
            }
            event.setFOV(fov);
        }
    }
}
