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
		Process server = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Bukkit").directory(Path.of("target").toFile()).start();
		server.getOutputStream().write(("join A togglechat.use\njoin B\nA /togglechat\n" + lines).getBytes());
		server.getOutputStream().close();
		return new String(server.getInputStream().readAllBytes());
	}

	@Test
	public void config() throws Exception{
		Files.delete(config);
		run("");
		assertTrue(Files.readString(config).startsWith("# ToggleChat File"));
		assertEquals("A: \u00a7aYou will no longer recieve chat messages\n", run(""));
		writeConfig();
		assertEquals("A: t1\n", run(""));
	}

	@Test
	public void toggle() throws Exception{
		assertEquals("A: t1\nA: t0\nB: np\n\u00a74Players only!\n", run("A /togglechat\nB /togglechat\nconsole /togglechat\n"));
	}

	@Test
	public void chat() throws Exception{
		assertEquals("A: t1\nB: <B> x\nC: <B> x\nA: <C> y\nB: <C> y\nC: <C> y\n", run("join C togglechat.bypass\nB x\nC y\n"));
	}

	@Test
	public void msg() throws Exception{
		assertEquals("A: t1\nB: cs\nB: cs\nA: Unknown command\nB: Unknown command\nB: Unknown command\n", run("B /msg A x\nB /M a x\nA /msg B x\nB /msg\nB /msg Z x\n"));
	}

	@Test
	public void quit() throws Exception{
		assertEquals("A: t1\nB: <B> x\nA: <B> x\n", run("quit A\njoin A\nB x\n"));
	}
}
