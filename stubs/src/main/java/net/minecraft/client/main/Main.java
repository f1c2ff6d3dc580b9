// Stand-in for the game's client main, loading mods as NeoForge does.
package net.minecraft.client.main;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

/**
 * Unlike the game's launcher entry point, this builds its own client by loading mods, then runs
 * one tick per input line and reports the FOV and selected slot.
 */
public class Main {
    private final IEventBus gameBus = BusBuilder.builder().build();
    private final Minecraft mc = Minecraft.getInstance();
    public final List<KeyMapping> keys;
    private double fov = 70;

    public Main() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        ClassLoader loader = Main.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            for (Object file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toArray()) {
                String name = root.relativize((Path) file).toString().replace(".class", "").replace('/', '.');
                Class<?> type = Class.forName(name, false, loader);
                // Mod classes need a no-argument constructor here; NeoForge can also pass the
                // mod's event bus and container.
                if (type.isAnnotationPresent(Mod.class)) type.getDeclaredConstructor().newInstance();
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
                }
            }
        }
        keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
        for (KeyMapping key : keys) System.out.println(key.name + ", " + (char) key.key + ", " + key.category);
        mc.player = new LocalPlayer();
        mc.level = new Object();
    }

    public String tick(String line) {
        Screen.controlDown = mc.options.keyUse.down = false;
        keys.forEach(key -> key.down = false);
        for (Scanner words = new Scanner(line); words.hasNext(); ) {
            String word = words.next();
            try {
                switch (word) {
                    case "ctrl" -> Screen.controlDown = true;
                    case "use" -> mc.options.keyUse.down = true;
                    case "spyglass" -> mc.player.getInventory().items[words.nextInt()] = new ItemStack(Items.SPYGLASS);
                    case "slot" -> mc.player.getInventory().selected = words.nextInt();
                    case "fov" -> fov = words.nextDouble();
                    default -> {
                        if (!word.matches("[a-z]")) throw new IllegalArgumentException();
                        keys.forEach(key -> key.down |= key.key == Character.toUpperCase(word.charAt(0)));
                    }
                }
            } catch (RuntimeException e) {
                System.err.println("unknown input: " + word);
            }
        }
        gameBus.post(new ClientTickEvent.Pre());
        // The starting FOV is the fov field, not a value computed from game options.
        ViewportEvent.ComputeFov view = gameBus.post(new ViewportEvent.ComputeFov(fov));
        return "fov " + view.getFOV() + " slot " + (mc.player == null ? -1 : mc.player.getInventory().selected);
    }

    public static void main(String[] args) throws Exception {
        Main client = new Main();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) System.out.println(client.tick(in.nextLine()));
    }
}
