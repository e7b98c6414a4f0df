/*
 * Drives the plug-in end to end: send captures System.out while ConsoleHost handles the lines, and
 * history reads the chat log written under the temporary folder. JUnit makes a new instance and
 * folder for each test, so host starts null and nothing carries over between tests. Output is
 * matched on the "[NAME] " prefix that each sender prints.
 */
package solbeza.cchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.stream.IntStream;

import host.ConsoleHost;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the console host of stubs/, which enables the plug-in from plugin.yml. */
class CChatTest {

    @TempDir
    File dir;
    ConsoleHost host;

    /** Serves the lines, starting the host if none runs, and checks that the parts were printed in order. */
    private String send(String lines, String... parts) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // UTF-8 on both sides keeps Czech text such as "tiše" intact when the buffer is decoded.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            host = host == null ? new ConsoleHost(dir) : host;
            for (String line : lines.split("\n")) {
                host.handle(line);
            }
        } finally {
            System.setOut(original);
        }
        String out = bytes.toString("UTF-8");
        int at = 0;
        for (String part : parts) {
            // Searching from just past the previous match enforces order: parts "a","b" pass on
            // "ab" (a at 0, b found from 1) but fail on "ba" (a at 1, b sought from 2 gives -1).
            at = out.indexOf(part, at);
            assertTrue(at >= 0, part + " missing in:\n" + out);
            at += part.length();
        }
        return out;
    }

    private String history() throws Exception {
        return Files.readString(dir.toPath().resolve("plugins/CChat/messageslogs/chat_history.yml"));
    }

    @Test
    void enablesAndDisables() throws Exception {
        send("stop", "Plugin CChat is on.", "Plugin CChat is off.");
        assertTrue(new File(dir, "plugins/CChat/config.yml").exists());
        assertEquals("chatHistory: []\n", history());
    }

    @Test
    void cchatSubcommandsAndReload() throws Exception {
        // Alice mutes chat now so that her last /chatmute, after the reload, unmutes and prints
        // the new message.
        send("join Alice cchat.reload cchat.color cchat.chatmute\njoin Bob\nAlice: /chatmute");
        // Replaces config.yml with a single message, so the "Znovu" expected after /CChat reload
        // can only come from reading the file again.
        Files.writeString(dir.toPath().resolve("plugins/CChat/config.yml"), "messages:\n  chatUnmuted: Znovu\n");
        send("Alice: /CChat\nAlice: /CChat help\nAlice: /CChat color red\nAlice: /CChat color nic\nAlice: /CChat nic\nAlice: /CChat help x\n"
            + "/CChat\nBob: /CChat reload\nBob: /CChat color red\nAlice: /CChat reload\nAlice: /chatmute",
            "[Alice] §9[CChat] §rplugin", "emojis", "[Alice] §cText", "[Alice] §cNeznámá", "[Alice] §cNeplatný", "[Alice] §cNeplatný",
            "[CONSOLE] §cTento", "[Bob] §cNemáte", "[Bob] §cNemáte", "[Alice] §aPlugin byl", "[Alice] §aZnovu");
    }

    @Test
    void help() throws Exception {
        send("join Alice\nAlice: /help\n/help", "[Alice] §9[CChat] §rNápověda", "emojis", "[CONSOLE] §cTento");
    }

    @Test
    void broadcastc() throws Exception {
        send("join Alice cchat.broadcast\njoin Bob\nBob: /broadcastc x\nAlice: /broadcastc &aA\n/broadcastc",
            "[Bob] §cNemáte", "[Alice] §c[Oznámení] §aA", "[Bob] §c[Oznámení] §aA", "[CONSOLE] §c[Oznámení] §aA",
            "[CONSOLE] §cPoužití");
    }

    @Test
    void clearchat() throws Exception {
        // Players are kept in join order, so all of Alice's 100 blank lines come before Bob's.
        send("join Alice\njoin Bob cchat.clearchat\nAlice: /clearchat\nBob: /clearchat",
            "[Alice] §cNemáte", "[Alice] \n".repeat(100), "[Bob] \n".repeat(100), "[Alice] §aChat byl vyčištěn.",
            "[Bob] §a", "[CONSOLE] §a");
    }

    @Test
    void chatmuteCancelsChat() throws Exception {
        String out = send("join Alice cchat.chatmute\njoin Bob\nBob: /chatmute\n/chatmute\nAlice: /chatmute\nBob: tiše\n"
            + "Alice: /chatmute\nBob: nahlas", "[Bob] §cYou", "[CONSOLE] §cTento", "[Alice] §aChat byl ztlumen.",
            "[Alice] §aChat byl znovu povolen.", "<Bob> nahlas");
        assertFalse(out.contains("tiše") || history().contains("tiše"));
    }

    @Test
    void chatColoursMentionsAndLog() throws Exception {
        // Only the bare token @Bob is highlighted; @Bobby, the unknown @Nikdo and @Bob followed by
        // a comma stay plain.
        String out = send("join Alice\njoin Bob\nAlice: &aA @Bob @Bobby @Nikdo @Bob,",
            "[Bob] (sound ENTITY_EXPERIENCE_ORB_PICKUP)", "[Bob] §9Byl jste pingnut",
            "[CONSOLE] <Alice> §aA §9@Bob§r @Bobby @Nikdo @Bob,\n");
        // Equal first and last positions mean exactly one sound was played, so Bob is pinged once
        // even though the line names him twice.
        assertEquals(out.indexOf("(sound"), out.lastIndexOf("(sound"));
        // The log keeps the raw text with its &a code, not the coloured form.
        assertTrue(history().contains(" Alice: &aA @Bob @Bobby @Nikdo @Bob,'"), history());
    }

    @Test
    void chatHistoryReadBackAfterRestart() throws Exception {
        send("join Alice\nAlice: ahoj\nstop");
        // Dropping the host makes the next send start a new one on the same folder, as a server
        // restart would.
        host = null;
        send("");
        assertTrue(new ChatHistoryManager(host.plugin).getChatHistory().toString()
            .matches("\\[\\d\\d\\.\\d\\d\\.\\d{4}\\.\\d\\d:\\d\\d:\\d\\d Alice: ahoj]"));
        ChatHistoryManager manager = new ChatHistoryManager(host.plugin);
        IntStream.range(0, 200).parallel().forEach(i -> manager.addChatMessage("Bob", "x"));
        // 200 parallel adds through one manager plus the entry from before the restart must give
        // 201, so no concurrent append may be lost.
        assertEquals(201, new ChatHistoryManager(host.plugin).getChatHistory().size());
    }
}
