/*
 * Captures what GetVersionCode.main prints to standard output and expects exactly "3.0" once
 * surrounding whitespace is trimmed.
 */
package air.com.deck.mobile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GetVersionCodeTest {

	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restoring the saved stream in finally keeps later output on the console even when
			// main throws.
			System.setOut(out);
		}
		assertEquals("3.0", printed.toString().trim());
	}
}
