/*
 * Mod entry point: the constructor registers one HollowVillageEvents instance on the Forge event
 * bus, registers HollowVillageConfig.SPEC as the common config, then logs a load message.
 */
package com.vellezo.hollowvillage;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("hollowvillage")
public class HollowVillage {

    public static final String MODID = "hollowvillage";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HollowVillage(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.register(new HollowVillageEvents());
        context.registerConfig(ModConfig.Type.COMMON, HollowVillageConfig.SPEC);
        LOGGER.info("The Hollow Village loaded. The villagers are watching.");
    }
}
