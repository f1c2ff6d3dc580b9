/*
 * Declares the mod entry class and its identifier for the mod loader.
 */
package com.example.zoomease;

import net.neoforged.fml.common.Mod;

@Mod(ZoomEase.MODID)
public final class ZoomEase {
    public static final String MODID = "zoomease";
}
