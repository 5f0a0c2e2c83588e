/*
 * Wraps an input stream and reports read progress to registered listeners as whole percentages of
 * a caller-supplied byte length. Each read adds the bytes returned to a running count, then
 * notifyListeners picks one event: streamStarted on the first call seeing a nonzero count, else
 * 100 percent and finished once the count reaches the length, else a new percentage when it rises.
 * Closing sends the final events if 100 percent was never reported, then closes the wrapped
 * stream.
 */
package bellano.io;

import bellano.io.event.ProgressInputStreamListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ProgressInputStream 
  extends InputStream
{
  protected InputStream in;
  
  protected int length;
  protected int counter;
  protected Vector progressListeners=new Vector();
  protected int lastPercent;
  
  private boolean streamStartedSent;
  
  public ProgressInputStream(InputStream in, int length)
  {
    if(in==null)throw new IllegalArgumentException("in == null");
    if(length<0)throw new IllegalArgumentException("length < 0");
    
    this.in=in;
    this.length=length;
  }
  
  public void addProgressListener(ProgressInputStreamListener listener)
  {
    if(listener!=null)progressListeners.addElement(listener);
  }
  
  public void close() throws IOException
  {
    // Skips the events when a read already reported 100 percent, so listeners are not told twice.
    if(lastPercent!=100)
    {
      for(int i=0;i<progressListeners.size();i++)
        ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(100);
      
      for(int i=0;i<progressListeners.size();i++)
        ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamFinished();
    }
    
    in.close();
  }
  
  public InputStream getInput()
  {
    return in;
  }
  
  public int getLength()
  {
    return length;
  }
  
  protected void notifyListeners()
  {
    // The call that sends streamStarted returns early, so the bytes of that first read are not
    // reported as a percentage until a later read.
    if(counter>0&&!streamStartedSent)
    {
      for(int i=0;i<progressListeners.size();i++)
        ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamStarted(length);
      streamStartedSent=true;
      return;
    }
    
    if(counter>=length)
    {
      if(lastPercent!=100)
      {
        lastPercent=100;
        for(int i=0;i<progressListeners.size();i++)
          ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(100);
        
        for(int i=0;i<progressListeners.size();i++)
          ((ProgressInputStreamListener)progressListeners.elementAt(i)).streamFinished();
      }
      
      return;
    }
    
    // Example: length 200 and counter 50 give 50 / 2.0 = 25 percent; only increases are reported.
    if((int)(counter/(length/100.0))>lastPercent)
    {
      lastPercent=(int)(counter/(length/100.0));
      for(int i=0;i<progressListeners.size();i++)
        ((ProgressInputStreamListener)progressListeners.elementAt(i)).percentCompletted(lastPercent);
    }
  }
  
  public int read() throws IOException
  {
    int read=in.read();
    
    if(read!=-1)counter++;
    
    notifyListeners();
    return read;
  }
  
  public int read(byte[] b, int off, int len) throws IOException
  {
    int read=in.read(b,off,len);
    
    if(read!=-1)counter+=read;
    
    notifyListeners();
    return read;
  }
  
  public void removeProgressListener(ProgressInputStreamListener listener)
  {
    if(listener!=null)progressListeners.removeElement(listener);
  }
}
