/*
 * Reads through a ProgressInputStream with a listener that logs each event as a string, then
 * checks the exact order of start, percent and finish events, and that bad constructor arguments
 * are refused.
 */
package bellano.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import bellano.io.event.ProgressInputStreamListener;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProgressInputStreamTest {

	/**
	 * Events are kept in arrival order, so one list comparison checks both content and sequence.
	 */
	static class Recorder implements ProgressInputStreamListener {
		final List<String> events = new ArrayList<String>();

		public void percentCompletted(int value) {
			events.add(Integer.toString(value));
		}

		public void streamFinished() {
			events.add("finished");
		}

		public void streamStarted(int length) {
			events.add("started " + length);
		}
	}

	@Test
	public void reportsStartRisingPercentsThenFinishOnClose() throws Exception {
		ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[1000]), 1000);
		Recorder recorder = new Recorder();
		Recorder removed = new Recorder();
		in.addProgressListener(recorder);
		in.addProgressListener(removed);
		in.removeProgressListener(removed);
		byte[] buffer = new byte[100];
		for (int i = 0; i < 5; i++)
			in.read(buffer, 0, buffer.length);
		in.close();

		// Only 500 of 1000 bytes are read, yet close still reports 100 and then finished; the
		// listener removed before reading hears nothing.
		assertEquals(Arrays.asList("started 1000", "20", "30", "40", "50", "100", "finished"), recorder.events);
		assertTrue(removed.events.isEmpty());
	}

	@Test
	public void reportsFinishOnceWhenReadPastTheEnd() throws Exception {
		ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[300]), 300);
		Recorder recorder = new Recorder();
		in.addProgressListener(recorder);
		byte[] buffer = new byte[100];
		// The underlying stream holds 300 bytes, so only three of the five reads can return data.
		for (int i = 0; i < 5; i++)
			in.read(buffer, 0, buffer.length);
		in.close();

		// 66 is 200 of 300 bytes in whole percent, rounded down; finished appears once although
		// both the end of the stream and close occur.
		assertEquals(Arrays.asList("started 300", "66", "100", "finished"), recorder.events);
	}

	@Test
	public void refusesNullStreamAndNegativeLength() {
		// An IllegalArgumentException is the pass; reaching fail means the argument was accepted.
		try {
			new ProgressInputStream(null, 10);
			fail("null stream accepted");
		}
		catch (IllegalArgumentException e) {
		}
		try {
			new ProgressInputStream(new ByteArrayInputStream(new byte[0]), -1);
			fail("negative length accepted");
		}
		catch (IllegalArgumentException e) {
		}
	}
}
