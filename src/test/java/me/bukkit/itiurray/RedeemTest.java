/*
 * Runs the plug-in end to end through the Bukkit stub's main, feeding lines of the form "<sender>
 * /<command> [args]" on standard input and checking the printed output or the written config.yml.
 * Each test gets a fresh temporary folder as its data folder, so redeemed codes don't carry over
 * from one test to the next.
 */
package me.bukkit.itiurray;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RedeemTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Without a trailing newline Scanner still reads the last line; with no lines, main only
		// enables and disables the plug-in.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(out, false, "UTF-8"));
		Bukkit.main(new String[] {folder.getRoot().getPath()});
		System.setOut(stdout);
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsAndKeepsValues() throws Exception {
		File config = new File(folder.getRoot(), "config.yml");
		Files.write(config.toPath(), "Promo-Codes:\n  validCode1: MINE\n".getBytes());
		run();
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("validCode1: MINE\n  validCode2: CODE2\n"));
	}

	@Test
	public void redeemRunsTheCodesTwoCommands() throws Exception {
		assertEquals("[Steve] §aCode redeemed!\nCONSOLE runs: give Steve emerald 1\nCONSOLE runs: xp add Steve 20\n",
				run("Steve /redeem CODE2"));
	}

	@Test
	public void refusals() throws Exception {
		String out = run("Steve /redeem CODE1", "Steve /redeem CODE3", "Steve /redeem CODE1", "Steve /redeem CODE9", "Steve /redeem");
		assertTrue(out.endsWith("Steve 10\n[Steve] §aCode redeemed!\nCONSOLE runs: give Steve gold_ingot 1\nCONSOLE runs: xp add Steve 30\n"
				+ "[Steve] §4Code already redeemed.\n[Steve] §4Invalid code.\n[Steve] §4Enter one code.\n"));
	}

	@Test
	public void onlyAnOpResets() throws Exception {
		// A leading @ makes the stub's sender an op.
		String out = run("Steve /redeem CODE3", "Alex /codereset", "Steve /redeem CODE3", "@Admin /codereset", "Steve /redeem CODE3");
		assertTrue(out.contains("[Alex] §4You do not have permission"));
		// Three pieces means gold_ingot is given twice: before Alex's refused reset and after the
		// op's reset, with the redeem between them refused.
		assertEquals(3, out.split("gold_ingot").length);
	}

	@Test
	public void consoleGetsTheUsage() throws Exception {
		assertEquals("[CONSOLE] /redeem <code>\n[CONSOLE] /codereset\n", run("console /redeem CODE1", "console /codereset"));
	}
}
