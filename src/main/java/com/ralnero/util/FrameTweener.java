package com.ralnero.util;

/*
Frame-based Tweener class
Sets up a tween duration in frames and calculates a 'step' value from 0 to 1 depending on the stage of update
provides methods to start a tween interrupt it (mid-flight)
extend the completed() method to do something when a tween has completed
*/
public class FrameTweener {
	


	protected int frame_counter = 0;
	protected int frame_total = 1;
	protected boolean _running = false;
	protected boolean _complete = true;
	protected float step = 0;
	
	public void start(int frame_total){
		// Ending the running tween first lets a subclass see completed(true) before the new tween
		// starts.
		if(_running){
			interupt();
		}
		frame_counter = 0;
		this.frame_total = frame_total;
		if(frame_total < 1){
			frame_total = 1;
		}
		step = 0;
		_complete = false;
		_running = true;
	}
	
	/*
	Step a single frame
	*/
	public void update(){
		if(_complete){
			return;
		}
		// With frame_total 4, successive updates give steps 0.25, 0.5, 0.75 and then 1.
		frame_counter++;
		if(frame_counter >= frame_total){
			// finished
			step = 1;
			// A tween that ends normally passes false; interupt() passes true.
			completed(false);
			return;
		}
	    step = (float) frame_counter / frame_total;
	}
	
	/*
	Forces the tween to complete in its current state
	Completed is defined as complete(true), i.e. an interupt
	@todo 
		work out how to jump to the end of a tween i.e. step() to final position - useful when this is part of a sequence
	*/
	public void interupt(){
		// A tween already complete is not reported twice.
		if(_complete){
			return;
		}
		completed(true);
	}
	
	
	/**
	 * Subclass overrides must call super, or the complete and running flags never change.
	 */
	protected void completed(boolean interrupted){
		_complete = true;
		_running = false;
	}
	
	 public float getPosition(){
		return step;
	 }
	 
	public boolean isRunning(){
		return _running;
	}
	 
	 public boolean isActive(){
		 return ! _complete;
	 }
	 
	 public boolean isComplete(){
			return _complete;
	}
	 
	 public String toShortString(){
		 return "f="+frame_counter+"/"+frame_total+", step="+step+", running="+_running+", complete="+_complete;
	 }
	 
	 public String toString(){
		 return "{FrameTweener "+toShortString()+"}";
	 }
	 
	 
	
}
