/*
 * Drives ConfigAPI end to end. Each test gets a fresh temporary game folder and client, registers
 * configs and opens the config screen, then reads the lines draw recorded and clicks by label.
 * ConfigAPI's registry is static and outlives each test, so every test uses its own mod id. Key
 * codes are GLFW's: 256 Escape, 257 Enter, 259 Backspace, 264 Down.
 */
package com.evladex.configapi;

import static com.evladex.configapi.config.Config.ConfigType.CLIENT;
import static com.evladex.configapi.config.Config.ConfigType.SERVER;
import static org.junit.jupiter.api.Assertions.*;

import com.evladex.configapi.client.screen.ConfigScreen;
import com.evladex.configapi.client.screen.EnumConfigScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigValueTypes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_156;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigAPITest {
    enum Mode { A, B, C }

    @TempDir
    Path dir;
    class_310 client;

    @BeforeEach
    void startClient() {
        client = new class_310(dir.toFile());
    }

    static Config register(String modId, Config.ConfigType type) {
        // value(config, index) relies on this fixed order: 0 flag false, 1 count 3, 2 name x, 3
        // mode A.
        Config config = new Config(modId, type, data -> {
            data.define("flag", false, "A flag");
            data.define("count", 3);
            data.define("name", "x");
            data.define("mode", Mode.A, "The mode");
        });
        ConfigAPI.registerConfig(config);
        return config;
    }

    static Object value(Config config, int index) {
        return config.getConfigData().getValues().get(index).getValue();
    }

    List<String> draw() {
        class_332 graphics = new class_332();
        client.field_1755.method_25394(graphics, 0, 0, 0.0F);
        return graphics.lines;
    }

    // Clicks just inside the nth button, edit box or text drawn with this label.
    void click(String label, int nth) {
        // Matches button lines such as button "Modify" 275,44 55x20 and text lines such as text
        // "a" at 100,44 or text "Mod - b" centred at 200,8. An empty label matches icon-only
        // buttons such as reset. Throws when there are fewer than nth + 1 matches.
        Pattern place = Pattern.compile("\"" + Pattern.quote(label) + "\" (?:centred )?(?:at )?(\\d+),(\\d+)");
        Matcher found = draw().stream().map(place::matcher).filter(Matcher::find).skip(nth).findFirst().orElseThrow();
        client.field_1755.method_25402(Integer.parseInt(found.group(1)) + 1, Integer.parseInt(found.group(2)) + 1, 0);
    }

    void key(int keyCode) {
        client.field_1755.method_25404(keyCode, 0, 0);
    }

    void open(String modId) {
        client.method_1507(ConfigAPI.createConfigScreen(null, modId, "Mod"));
    }

    Config openEditor(String modId) {
        Config config = register(modId, CLIENT);
        open(modId);
        click("Modify", 0);
        return config;
    }

    @Test
    void registeringWritesDefaultsAndReadsTheFileBack() throws IOException {
        Path file = register("one", CLIENT).getConfigFile().toPath();
        String written = Files.readString(file);
        assertTrue(written.contains("# A flag\nflag = false\n") && written.contains("# The mode\n# Allowed Values: A, B, C\nmode = \"A\"\n"));

        // A value that doesn't read as its type and an unknown key leave the values.
        Files.writeString(file, "count = 9\nflag = maybe\nname = \"y z\"\nother = 1\nmode = \"B\"\n");
        // A second Config under the same mod id reads the rewritten file from scratch.
        Config again = register("one", CLIENT);
        assertEquals(List.of(false, 9, "y z", Mode.B), again.getConfigData().getValues().stream().map(ConfigValueTypes.ConfigValue::getValue).toList());
    }

    @Test
    void screenListsConfigsAndModifyOpensTheEditor() {
        Config config = register("two", CLIENT);
        register("two", SERVER);
        open("two");
        assertTrue(draw().containsAll(List.of("text \"CLIENT\" at 80,43", "text \"two-client.toml\" at 80,56", "text \"two-server.toml\" at 80,96",
                "image configapi:textures/gui/widget/server_file.png at 40,74 40x40")));
        click("Modify", 0);
        assertInstanceOf(ConfigScreen.class, client.field_1755);

        // Back; a click that the row's reset button takes selects the row, then Enter modifies it.
        key(256);
        // A non-default value makes the row's reset button active, so that it takes the click.
        config.getConfigData().getValues().get(0).setValue(true);
        click("", 0);
        key(257);
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void openConfigFileHandsOnTheSelectedFile() throws IOException {
        Config config = register("three", CLIENT);
        register("three", SERVER);
        // Deleted so the check at the end shows that opening the file writes it again.
        Files.delete(config.getConfigFile().toPath());
        open("three");
        click("three-server.toml", 0);
        draw();
        // The server config has no world yet, so its Open Config File button is inactive.
        assertTrue(draw().contains("button \"Open Config File\" 50,273 150x20 inactive"));

        click("three-client.toml", 0);
        click("Open Config File", 0);
        assertEquals(config.getConfigFile(), class_156.method_668().lastOpened);
        assertTrue(config.getConfigFile().exists());
    }

    @Test
    void rowResetRestoresEveryValueAndSaves() throws IOException {
        Config config = register("four", CLIENT);
        open("four");
        draw();
        // With every value on its default, the first line drawn is the row's reset button, and it
        // is inactive.
        assertEquals("button \"\" 335,44 20x20 inactive", draw().get(0));

        config.getConfigData().getValues().get(1).setValue(5);
        config.save();
        click("", 0);
        assertEquals(3, value(config, 1));
        assertTrue(Files.readString(config.getConfigFile().toPath()).contains("count = 3"));
    }

    @Test
    void editorChangesEachKindOfValueAndDoneSaves() throws IOException {
        Config config = openEditor("five");
        click("OFF", 0);
        assertEquals(true, value(config, 0));
        click("3", 0);
        // Backspace empties the box, which doesn't parse, so count stays 3. Then 4 and 42 parse,
        // and the trailing x is rejected, leaving 42.
        key(259);
        "42x".chars().forEach(chr -> client.field_1755.method_25400((char) chr, 0));
        assertEquals(42, value(config, 1));
        click("x", 0);
        client.field_1755.method_25400('y', 0);

        // The first empty-labelled button is the flag row's reset, which is active because flag is
        // true.
        click("", 0);
        assertEquals(false, value(config, 0));
        click("Done", 0);
        String written = Files.readString(config.getConfigFile().toPath());
        assertTrue(written.contains("flag = false\n") && written.contains("count = 42\n") && written.contains("name = \"xy\"\n"));
    }

    @Test
    void enumPickerAppliesOnlyOnDone() {
        Config config = openEditor("six");
        click("A", 0);
        assertTrue(draw().contains("text \"The mode\" centred at 200,20"));
        // Cancel and Escape both leave mode at A; only Done applies the picked C.
        click("C", 0);
        click("Cancel", 0);
        click("A", 0);
        click("C", 0);
        key(256);
        assertEquals(Mode.A, value(config, 3));

        click("A", 0);
        click("C", 0);
        click("Done", 0);
        assertEquals(Mode.C, value(config, 3));

        click("C", 0);
        // The picker's own reset changes only its pending choice: mode stays C until Done makes it
        // A.
        click("", 0);
        assertEquals(Mode.C, value(config, 3));
        assertInstanceOf(EnumConfigScreen.class, client.field_1755);
        click("Done", 0);
        assertEquals(Mode.A, value(config, 3));
    }

    @Test
    void pickingAWorldEditsThatWorldsServerConfig() throws IOException {
        Path saves = dir.resolve("saves");
        for (String world : List.of("b", "a", "c")) {
            Files.createDirectories(saves.resolve(world + "/serverconfig"));
        }
        // Only a and b have level.dat, so c is not listed; a's icon.png holds no image, and a is
        // still listed.
        Files.createFile(saves.resolve("a/level.dat"));
        Files.createFile(saves.resolve("b/level.dat"));
        Files.writeString(saves.resolve("a/icon.png"), "x");
        Files.writeString(saves.resolve("b/serverconfig/seven-server.toml"), "count = 8\n");
        Config config = register("seven", SERVER);
        open("seven");
        click("Pick World", 0);
        assertEquals(List.of("text \"a\" at 100,44", "text \"b\" at 100,94"), draw().stream().filter(line -> line.matches("text \"\\w\" at .*")).toList());

        // The second Select picks world b. Its file's count 8 is loaded, the title names the
        // world, and the file is rewritten with comments.
        click("Select", 1);
        assertEquals(8, value(config, 1));
        assertTrue(draw().contains("text \"Mod - b\" centred at 200,8"));
        assertTrue(Files.readString(saves.resolve("b/serverconfig/seven-server.toml")).contains("# A flag"));

        // After Escape, a click on a and then Down, Open Config File opens b's server file.
        key(256);
        click("a", 0);
        key(264);
        click("Open Config File", 0);
        assertEquals(saves.resolve("b/serverconfig/seven-server.toml").toFile(), class_156.method_668().lastOpened);
    }

    @Test
    void worldListPutsTheThreeLatestOfMoreThanSixFirst() throws IOException {
        for (int i = 0; i < 7; i++) {
            Path world = Files.createDirectories(dir.resolve("saves/w" + i));
            Files.createFile(world.resolve("level.dat"));
            // Modified times in seconds: w0 1, w1 4, w2 7, w3 3, w4 6, w5 2, w6 5, so w2, w4 and
            // w6 are the three latest.
            world.toFile().setLastModified(1000L * (i * 3 % 7 + 1));
        }
        register("rule", SERVER);
        open("rule");
        click("Pick World", 0);
        // The three latest come first, newest first, and the rest follow by name. substring(6, 8)
        // takes the name out of text "w2" at, and the draw holds five of the seven rows.
        assertEquals(List.of("w2", "w4", "w6", "w0", "w1"), draw().stream().filter(line -> line.matches("text \"w\\d\" at .*")).map(line -> line.substring(6, 8)).toList());
    }

    @Test
    void startingAWorldLoadsItsServerConfigAndListsItAsANormalRow() throws IOException {
        // Registers the SERVER_STARTING listener; the event is static, so the listener stays
        // registered for the rest of the run.
        new ConfigAPI().onInitialize();
        Config config = register("eight", SERVER);
        Path file = Files.createDirectories(dir.resolve("saves/w/serverconfig")).resolve("eight-server.toml");
        Files.writeString(file, "flag = true\n");
        client.singleplayer = true;
        // Starting a server on saves/w loads the SERVER config from saves/w/serverconfig: flag
        // true comes from the file, and the rewrite adds count 3.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(new MinecraftServer(dir.resolve("saves/w")));
        assertEquals(true, value(config, 0));
        assertTrue(Files.readString(file).contains("count = 3"));

        open("eight");
        // Once loaded, the server config's row shows Modify rather than Pick World.
        assertTrue(draw().contains("button \"Modify\" 275,44 55x20"));
    }
}
