/*
 * Receives start, percentage and completion events from a progress-tracking stream.
 */
package bellano.io.event;

public interface ProgressInputStreamListener
{
  public void percentCompletted(int value);
  
  public void streamFinished();
  
  public void streamStarted(int length);
}
