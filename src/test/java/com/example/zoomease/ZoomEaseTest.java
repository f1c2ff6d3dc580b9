/*
 * Checks the zoom mod end to end through Main. Before each test, a fresh Main loads the mod and
 * collects its key. Each test then feeds input lines one tick at a time and compares the reported
 * FOV and selected slot. The base FOV is 70. Letters press keys, and ctrl, use, fov, slot and
 * spyglass set the remaining input.
 */
package com.example.zoomease;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ZoomEaseTest {
    private Main client;

    @BeforeEach
    void load() throws Exception {
        client = new Main();
        client.tick("");
    }

    @Test
    void registersZoomKey() {
        KeyMapping key = client.keys.get(0);
        assertEquals("key.zoomease.zoom C key.categories.misc", key.name + " " + (char) key.key + " " + key.category);
    }

    @Test
    void zoomsIn() {
        assertEquals("fov 50.0 slot 0", client.tick("c"));
    }

    @Test
    void zoomsOutWithCtrl() {
        assertEquals("fov 90.0 slot 0", client.tick("ctrl c"));
    }

    @Test
    void swapsToSpyglassUntilUseIsReleased() {
        client.tick("spyglass 3 slot 1 c");
        assertEquals("fov 70.0 slot 3", client.tick("c use"));
        assertEquals("fov 50.0 slot 1", client.tick("c"));
    }

    @Test
    void clampsFov() {
        // Base 20 zoomed in and base 140 zoomed out both land on bounds, 5 and 150.
        assertEquals("fov 5.0 slot 0", client.tick("fov 20 c"));
        client.tick("");
        assertEquals("fov 150.0 slot 0", client.tick("fov 140 ctrl c"));
    }

    @Test
    void readsCtrlOnlyWhenZoomStarts() {
        client.tick("c");
        // Ctrl is read only when a zoom starts: pressing it mid-zoom keeps zooming in, and
        // releasing it mid-zoom keeps zooming out.
        assertEquals("fov 50.0 slot 0", client.tick("ctrl c"));
        client.tick("");
        client.tick("ctrl c");
        assertEquals("fov 90.0 slot 0", client.tick("c"));
    }

    @Test
    void swapsOnlyToHotbarSpyglassWhileZoomingIn() {
        client.tick("c");
        assertEquals("fov 50.0 slot 0", client.tick("c use"));
        client.tick("spyglass 3");
        client.tick("ctrl c");
        assertEquals("fov 90.0 slot 0", client.tick("ctrl c use"));
        client.tick("");
        client.tick("c use");
        assertEquals("fov 70.0 slot 0", client.tick("use"));
    }

    @Test
    void tickWithoutWorldOrKeyChangesNothing() throws Exception {
        Minecraft.getInstance().player = null;
        // With no player, Main reports slot -1 and the FOV stays at the base 70.
        assertEquals("fov 70.0 slot -1", client.tick("ctrl c"));
        load();
        Minecraft.getInstance().level = null;
        assertEquals("fov 70.0 slot 0", client.tick("ctrl c"));
        load();
        ZoomEaseClient.ZOOM_KEY = null;
        assertEquals("fov 70.0 slot 0", client.tick("ctrl c"));
    }
}
