package com.ralnero.util;

import java.util.Date;
import java.util.TimerTask;

/**
 * This class is used to create a timed event
 * 
 * <br/>
 * 
 * <strong>Usage</strong><br />
 * <code>
 * Timeout timer = new Timeout(500, repeat_count); // the delay in milliseconds and the times to execute<br />
 * timer.start(); // start the timer <br />
 * timer.stop(); // stop the timer mid-action <br />
 * timer.reset(); // reset the current count to zero, allows reuse <br />
 * <br />
 * timer.getRepeatCount(); // get the number of times this timer is set to repeat <br />
 * timer.getCurrentCount(); // get the number of times the timer has executed <br />
 * <br />
 * timer.setListener(this);
 * 
 * public void timerComplete(Timeout t)
 * {
 * 	// the timer has completed, do something now
 * }
 * <br />
 * </code>
 * 
 * <strong>Pausing</strong><br />
 * Timers can be paused using pause(), and can be resumed using resume(). When
 * paused the currentCount will not be increased.<br />
 */
public class Timeout
{
	/**
	 * When attached to a source the following callbacks are
	 * called on the owning object
	 */
	public interface IListener
	{
		/**
		 * Called on each execution of the timer, if
		 * this is the last execution then timerComplete will 
		 * be called afterwards.
		 * @param t
		 */
		public void timerElapsed(Timeout t);

		/**
		 * Called when the timer is completes 
		 * @param t
		 */
		public void timerComplete(Timeout t);
	}

	/** The timer instance for all timers */
	public static java.util.Timer timer;
	/**
	 * The listener to callback events to 
	 */
	private IListener listener;
	/**
	 * The repeated task to be used by the timer 
	 */
	private TimeoutTask task;		
	
	/** 
	 * The number of executions before the timer completes (ie. 1 == once
	 * through the task's execution)
	 */
	private int _repeatCount = 0;

	/**
	 * The delay time between each execution of the task
	 */
	private long _delay = 0;	// in milliseconds

	/**
	 * Status of the timer, either running or not 
	 */
	private boolean _running = false;

	/**
	 * The current count (ie. number of times the task has been executed)
	 */
	private int _currentCount = 0;
	
	/**
	 * The pause status of the timer 
	 */
	private boolean _paused = false;
	
	/**
	 * The id of the timer for debugging 
	 */
	private String _id = "";
	
	/**
	 * Use the Date object
	 */
	private boolean _use_date = false;

	/**
	 * Task holding the reference to its owning timer
	 */
	protected class TimeoutTask extends TimerTask
	{
		private Timeout parent;

		public TimeoutTask(Timeout parent)
		{
			this.parent = parent;
		}

		@Override
		public void run()
		{
			this.parent.timerExecuted(this);
		}
	}

	/**
	 * The constructor
	 * @param delay - The delay between each timer execution
	 * @param repeatCount - The number of times to repeat
	 */
	public Timeout(long delay, int repeatCount)
	{
		init(delay, repeatCount, "");
	}
	
	public Timeout(long delay, int repeatCount, String id)
	{
		init(delay, repeatCount, id);
	}

	/**
	 * Constructor which takes a Date object that indicates the time that this Timeout
	 * should be set.
	 * @param time
	 */
	public Timeout(Date time)
	{
		// A past date gives a negative delay, which init clamps to 0, so it fires at once.
		init(time.getTime() - (new Date()).getTime(), 1, "");
		_use_date = true;
	}
	
	public Timeout(Date time, String id)
	{
		init(time.getTime() - (new Date()).getTime(), 1, id);
		_use_date = true;
	}

	/**
	 * Init
	 * @param delay
	 * @param repeatCount
	 */
	private void init(long delay, int repeatCount, String id)
	{
		// All instances share one timer thread, so listener callbacks run there one at a time.
		if(timer == null)
		{
			timer = new java.util.Timer();
		}

		_delay = delay > 0 ? delay : 0;
		// A repeat count of 0 or less becomes 0. timerExecuted never reaches 0, so the timer
		// repeats until stopped.
		_repeatCount = repeatCount > 0 ? repeatCount : 0;		
		_id = id;
		task = new TimeoutTask(this);
	}

	/**
	 * Starts the timer
	 */
	public void start()
	{
		// A task can only be scheduled once; call reset before starting again after a stop.
		_running = true;
		_paused = false;
		// the period must be positive
		timer.schedule(task, _delay, _delay > 0 ? _delay : 1);
	}
	
	/**
	 * Resets the timer to default state. This stops the timer (if running)
	 * and returns the currentCount to 0.
	 */
	public void reset()
	{
		if(_running)
		{
			stop();
		}
		
		_currentCount = 0;
		// a cancelled task cannot be scheduled again
		task = new TimeoutTask(this);
	}
	
	/**
	 * Notifies the listener that the timer has completed, that is,
	 * it's execution count has finished. 
	 */
	private void complete()
	{
		if(this.listener != null)
		{
			listener.timerComplete(this);
		}
	}

	/**
	 * Stops the timer from executing and returns the 
	 * timer to a stopped state.
	 */
	public void stop()		
	{
		// Only stops future runs; it does not clear the count.
		task.cancel();
		_running = false;
	}

	/**
	 * Pauses the timer
	 */
	public void pause()
	{
		_paused = true;
	}

	/**
	 * Causes the timer to continue execution
	 */
	public void resume()
	{
		_paused = false;
	}

	/**
	 * Callback for each timed execution
	 * @param t - TimeoutTask reference
	 */
	public void timerExecuted(TimeoutTask t)
	{
		// Ticks are still scheduled while paused, but they are dropped, so the pause adds to the
		// total time.
		if(_paused)
		{
			return;
		}
		
		_currentCount++;

		if(this.listener != null)
		{
			this.listener.timerElapsed(this);
		}

		// Stops before the callback, so timerComplete sees running as false.
		if(_currentCount == _repeatCount)
		{
			this.stop();
			complete();
		}
	}

	/**
	 * Set a listener for the events
	 * @param newListener
	 */
	public void setListener(IListener newListener)
	{
		listener = newListener;
	}

	/**
	 * Gets the running status of the timer
	 * @return <code>true</code> if running
	 */
	public boolean getRunning()
	{
		return _running;
	}
	 
	/**
	 * Gets the pause state of the timer
	 * @return Returns <code>true</code> if paused
	 */
	public boolean getPaused()
	{
		return _paused;
	}
	
	/**
	 * Gets the current execution count
	 * @return Returns the number of times this time has executed
	 */
	public int getCurrentCount()
	{
		return _currentCount;
	}	
	
	/**
	 * Gets the repeat count
	 * @return Returns the count of the repeats 
	 */
	public int getRepeatCount()
	{
		return _repeatCount;
	}
	
	public String toString()
	{
		return "{Timeout id='" + _id + "', running=" + _running + ", currentCount=" + _currentCount + ", repeatCount=" + _repeatCount + " paused=" + _paused + "  }";
	}
}
