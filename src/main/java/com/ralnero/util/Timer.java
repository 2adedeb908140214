/*
 * Keeps named countdown timers in one shared registry, keyed by id, whose clock counts
 * milliseconds from when the registry was first built. Each public static method fetches that
 * instance and delegates to a private instance method that looks up the timer and acts on it. A
 * timer stores an expiry moment on the registry clock, and resetting sets it to now plus its
 * duration. Expiry, remaining time and progress are all computed against that clock.
 */
package com.ralnero.util;

import java.util.Hashtable;

/*
 * A timer manager
 */

public class Timer {
    
    //members    
    private static Timer _instance = null;
    /**
     * Creating a timer whose id is already present replaces the old entry, and looking up an
     * absent id yields null.
     */
    public Hashtable<String, TimerChild> timers;
    /**
     * Set once in init; every expiry time is measured relative to this point.
     */
    private long timer_start;
    
    //constructors
    protected Timer(){}
   
    /**
     * The instance is created on the first call, so the shared clock starts then rather than when
     * the class loads.
     */
    public static Timer instance(){
        if (_instance == null){
            _instance = new Timer();
            _instance.init();
        }
        return _instance;
    }
    
    //methods
    private void init(){
        timers = new Hashtable<String, TimerChild>();
        timer_start = System.currentTimeMillis();
    }
    
    //static functions
    public static TimerChild create(String id, int duration){
        return instance()._create(id, duration);
    }
    private TimerChild _create(String id, int duration){
        TimerChild t = new TimerChild(this, id, duration);
        this.timers.put(id, t);
        // Looking the timer up again returns t itself, since it was stored just above.
        return _getTimer(id);
    }
    
    public static void reset(String id){
        instance()._reset(id);
    }
    
    public static void reset(String id, int new_duration){
        instance()._reset(id, new_duration);
    }
    
    private void _reset(String id){
        // An unknown id gives null here, so the reset call below throws NullPointerException.
        TimerChild t = this._getTimer(id);
        t.reset();
    }
    
    private void _reset(String id, int new_duration){
        TimerChild t = this._getTimer(id);
        t.reset(new_duration);
    }
    
    public static boolean isExpired(String id){
        return instance()._isExpired(id);
    }
    
    private boolean _isExpired(String id){
        // An unknown id gives null here, so isExpired throws rather than returning false.
        TimerChild t = _getTimer(id);
        return t.isExpired();
    }
    
    public static void remove(String id){
        instance()._remove(id);
    }
    
    private void _remove(String id){
        this.timers.remove(id);
    }
    
    public static TimerChild getTimer(String id){
        return instance()._getTimer(id);
    }
    
    private TimerChild _getTimer(String id){
        return this.timers.get(id);
    }
    
    public static boolean timerExists(String id){
        TimerChild t = instance()._getTimer(id);
        if (t != null){
            return true;
        }
        return false;
    }
    
    public static int count(){
        return instance()._count();
    }
    
    private int _count(){
        return this.timers.size();
    }
    
    //timer instance wrapper
    public long getTime(){
        return System.currentTimeMillis()-this.timer_start;
    }
    
    /**
     * An embedded TimerChild class.  This class does all the work,
     * the embedding class merely manages them.
     */
    public class TimerChild {
        
        //members
        public String id;
        private long startTime;
        private int duration;
        private long expiryTime;
        private Timer parent;
        
        //constructor
        public TimerChild(Timer parent, String id, int duration){
            System.out.println("new TimerChild:"+id+","+duration);
            this.parent = parent;
            this.id = id;
            this.duration = duration; // Time until it expires
            // The parent must be assigned before this call, because reset reads the parent's
            // clock.
            this.reset();
        };
        
        //methods
        public boolean isExpired(){
            if (this.parent.getTime() >= this.expiryTime){
                return true;
            }
            return false;
        }
        
        public float getPosition(){
            // The start is the last reset time. For example, a reset at 1000 with duration 500
            // gives an expiry of 1500, so at time 1250 the position is 250/500 = 0.5, and it goes
            // above 1 after expiry.
            return norm(parent.getTime(),expiryTime-duration, expiryTime);
        }
        
        private float norm(float value, float start, float stop){
            return (value-start)/(stop-start);
        }
        
        public long getRemaining(){
            // This becomes negative once the timer has expired.
            return this.expiryTime-this.parent.getTime();
        }
        
        public int getDuration(){
            return this.duration;
        }
        
        public void reset(){
            this.expiryTime = this.parent.getTime()+this.duration;
        }
        
        public void reset(int new_duration){
            // The duration is changed first, so the restart counts from now using the new length.
            this.duration = new_duration;
            this.reset();
        }
    } // embedded class
    
}
