/*
 * Counts frames toward a fixed duration: the caller steps once per frame and polls isExpired(),
 * which is true once the count reaches the duration and, with auto-reset on, zeroes the count in
 * that same call.
 */
package com.ralnero.util;

public class FrameTimer {
    
    private int _duration;
    private int _counter;
    private boolean _auto_reset = true;
    
    public FrameTimer(int duration, boolean auto_reset)
    {
        _duration = duration;
        _auto_reset = auto_reset;
        _counter = 0;
    }
    
    // step the timer foward by 1 frame
    public void step()
    {
        _counter++;
    }
    
    public boolean isExpired()
    {
        // With duration 3 and auto-reset on, the third step makes this return true and
        // getPosition() reads 0 afterwards; without auto-reset the count is held at 3.
        if(_counter >= _duration)
        {
            _counter = _duration;
            if(_auto_reset)
            {
                reset();
            }
            return true;
        }
        return false;
    }

    // reset timer back to counter = 0
    public void reset()
    {
        _counter = 0;
    }
    
    //get the timer position ([0 - 1])
    public float getPosition()
    {
        // The count can pass the duration between checks, giving positions above 1; a duration of
        // 0 gives NaN or Infinity.
        return (float)_counter / _duration;
    }
   
    public int getFramesRemaining()
    {
        return  _duration - _counter;
    }
    
    public int getDuration()
    {
        return _duration;
    }
    
    public void setCounter(int n)
    {
        _counter = n;
    }
    
    public int getCounter()
    {
        return _counter;
    }
    
    public String toString()
    {
        return _counter +"/"+_duration+":"+getPosition();
    }
    
}
