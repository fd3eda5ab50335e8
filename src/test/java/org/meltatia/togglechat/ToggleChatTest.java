/*
 * Tests the ToggleChat plugin end to end. Each case starts the stub server in a child JVM working
 * in target, scripts players on its stdin, and compares everything it prints. The config is
 * rewritten before each test so that messages show as short tags.
 */
package org.meltatia.togglechat;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.junit.*;

public class ToggleChatTest{
	Path config = Path.of("target/plugins/ToggleChat/config.yml");

	@Before
	public void writeConfig() throws Exception{
		Files.createDirectories(config.getParent());
		Files.writeString(config, "NoPerm: np\nToggledOn: t1\nToggledOff: t0\nCannotSendMessage: cs");
	}

	String run(String lines) throws Exception{
		var server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Bukkit").directory(Path.of("target").toFile()).start();
		// Every script opens with A toggling its chat, which is why each expected output begins
		// with "A: t1".
		server.getOutputStream().write(("join A togglechat.use\njoin B togglechat.bypass\nA /togglechat\n" + lines).getBytes());
		// Closing stdin ends the stub's read loop, so the process exits and readAllBytes can
		// return.
		server.getOutputStream().close();
		return new String(server.getInputStream().readAllBytes());
	}

	@Test
	public void config() throws Exception{
		Files.delete(config);
		run("");
		assertTrue(Files.readString(config).startsWith("# ToggleChat"));
		// The second run reads the generated default message, with its colour code translated.
		assertEquals("A: \u00a7aYou will no longer recieve chat messages\n", run(""));
	}

	@Test
	public void toggle() throws Exception{
		assertEquals("A: t1\nA: t0\nB: np\n\u00a74Players only!\n", run("A /togglechat\nB /togglechat\nconsole /togglechat\n"));
	}

	@Test
	public void chat() throws Exception{
		assertEquals("A: t1\nB: <A> x\nA: <B> y\nB: <B> y\n", run("A x\nB y\n"));
	}

	@Test
	public void msg() throws Exception{
		assertEquals("A: t1\nB: cs\nB: cs\nA: Unknown command\nB: Unknown command\nB: Unknown command\n", run("B /msg A x\nB /M a x\nA /msg B x\nB /msg\nB /msg Z x\n"));
	}

	@Test
	public void quit() throws Exception{
		// A rejoins without permissions yet receives its own chat, so quitting reset its toggle.
		assertEquals("A: t1\nB: <A> x\nA: <A> x\n", run("quit A\njoin A\nA x\n"));
	}
}
