package com.ralnero.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
* Simplified logging utility with timestamp and log-level support. Provides a quick/easy way
 * to get log status messages and control their content in one
* location.
 * 
 * <strong>Log Levels</strong><br />
 * ERRORS, WARNINGS, INFO can all be toggled on and off (the TRACE commands will be enabled
 * if either VERBOSE or INFO are enabled).<br />
 * <br />
 * 
 * Log levels can also be set via arguments, for example we could enable only warning and error
 * logs with:<br />
 * <code>
 * Logger.setLogLevel(Logger.WARNINGS | Logger.ERRORS);
 * </code>
 */
public class Logger 
{
	/** The name of the app running, prepended to all log messages by default. */
	public static String app_id = "";

	/** Logs a timestamp with all logs */	
	public static boolean show_time_stamps = true;
	
	/**
	 * When true, timestamps use the millisecond format instead of whole seconds.
	 */
	public static boolean show_ms = false;

	/** Date format used in timestamps */
	private static SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/** Date format used in timestamps */
	private static SimpleDateFormat date_format_ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/** Logger has been initialized */
	private static boolean initialiszed = false;
	
	/** No logs are displayed. */
	public static final int NONE = 0x0;
	
	/** Includes verbose status messages in logs */
	public static final int VERBOSE = 0x1;
	
	/** Includes info messages to logs */
	public static final int INFO = 0x2; 
	
	/** Includes warning only messages to log */
	public static final int WARNINGS = 0x4;
	
	/** Includes error messages to log */
	public static final int ERRORS = 0x8;
	
	/** Status of logging for traces, warnings, errors */
	private static int LOG_LEVEL = VERBOSE | INFO | WARNINGS | ERRORS;

	/**
	 * Set only by enableToFile once the writer is open; print, error and warn check it before
	 * writing to file.
	 */
	private static boolean log_to_file = false;
	private static File logFile;
	private static Writer file_writer;
	/**
	 * Set by enableAutoArchiving; testForArchive does not read it.
	 */
	private static boolean auto_archive = false;
	/**
	 * Size threshold in bytes compared against the log file length in testForArchive; 1048576 is
	 * 1024 * 1024.
	 */
	private static int max_byte_size = 1048576; // 1M default
	/**
	 * On Mac, error and warn leave the timestamp off their stderr line, though the file line still
	 * gets one.
	 */
	private static boolean isMac = System.getProperty("os.name").startsWith("Mac");

	/**
	 * Tests the log level masks, outputs the level enabled to console. For debugging only
	 */
	public static void testLevelMasks()
	{
		print("testLevelMasks:" + LOG_LEVEL);
		print("VERBOSE=" + Boolean.toString(levelEnabled(VERBOSE)));
		print("INFO=" + Boolean.toString(levelEnabled(INFO)));
		print("WARNINGS=" + Boolean.toString(levelEnabled(WARNINGS)));
		print("ERRORS=" + Boolean.toString(levelEnabled(ERRORS)));
		print("NONE=" + Boolean.toString(levelEnabled(NONE)));
	}
	
	/**
	 * Tests if a level is enabled for logging or not 
	 * @param v - The type of level we're testing for
	 * @return Returns <code>true</code> if the level is enabled
	 */
	private static boolean levelEnabled(int v)
	{
		return testbitmask(LOG_LEVEL, v);
	}
	
	/**
	 * True only when every bit of value is set in bitmask, so a combined value such as WARNINGS |
	 * ERRORS needs both enabled. NONE (0) always passes.
	 */
	private static boolean testbitmask(int bitmask, int value)
	{
	    if((value & bitmask) == value)
	    {
	    	return true;	
	    }
	    return false;
	}
	
	/**
	 * Used to change the currently set log level.
	 * @param v
	 */
	public static void setLogLevel(int v)
	{
		LOG_LEVEL = v;
	}
	
	/**
	 * Alias for print to reduce typing, prints trace to stdout.
	 * wrapper for print trace statement.
	 * ie <code>Logger.trace("this is trace")</code> along with
	 * a newline. If neither VERBOSE nor INFO is enabled this will not print
	 * to stdout. 
	 * 
	 * @param msg 
	 */
	public static void trace(String msg)
	{
		print(msg);
	}

	/**
	 * Quick print to sys-out utility to get some trace back during development.
	 * Will output a message if either VERBOSE or INFO are turned on. You can turn
	 * these on via Logger.setLogLevel
	 * @param msg - The message to output
	 */
	public static void print(String msg)
	{
		// Plain messages print if either VERBOSE or INFO is set, so clearing just one of them has
		// no effect.
		if(!levelEnabled(VERBOSE) && !levelEnabled(INFO))
		{
			return;
		}
		 
		// The file copy below omits app_id, and the timestamp is taken again, so the two stamps
		// can differ.
		System.out.println((show_time_stamps ? getNowStamp() : "" ) + " " + app_id + ": " + msg);
		
		if(log_to_file)
		{
			write((show_time_stamps ? getNowStamp() : "")  + " " + msg);
		}
	}
	
	/**
	 * overloaded version of Logger.print
	 * @param msg
	 */
	public static void print(int msg)
	{
		print(Integer.toString(msg));
	}
	
	/**
	 * overloaded version of Logger.print
	 * @param msg
	 */
	public static void print(float msg)
	{
		print(Float.toString(msg));
	}
	
	/**
	 * overloaded version of Logger.print
	 * @param msg
	 */
	public static void print(double msg)
	{
		print(Double.toString(msg));
	}

	/**
	 * alias for Logger.print
	 * @param msg
	 */
	public static void println(String msg)
	{
		print(msg);
	}

	/**
	 * Formats and outputs an error message to stderr. Note, if the error
	 * log-level is disabled then this will do nothing.
	 * @param msg - The message to output
	 */
	public static void error(String msg)
	{
		if(!levelEnabled(ERRORS))
		{
			return;
		}
		
		System.err.println((show_time_stamps && !isMac ? getNowStamp() : "" ) + " " + app_id + ": ERROR: " + msg);
		
		if(log_to_file)
		{
			write((show_time_stamps ? getNowStamp() : "")  + " ERROR: " + msg);
		}
	}

	/**
	 * Formats and outputs a warning message to stderr. Note, if the warning
	 * log-level is disabled then this will do nothing.
	 * @param msg - The message to output
	 */
	public static void warn(String msg)
	{
		if(!levelEnabled(WARNINGS))
		{
			return;
		}
		
		System.err.println((show_time_stamps && !isMac ? getNowStamp() : "" ) + " " + app_id + ": WARNING: " + msg);
		
		if(log_to_file)
		{
			write((show_time_stamps ? getNowStamp() : "") + " WARNING: " + msg);
		}
	}
	
	/**
	 * Alias for warn.
	 */
	public static void warning(String msg)
	{
		warn(msg);
	}

	/**
	 * Get time stamp, appends milliseconds if show_ms is true
	 * @return
	 */
	private static String getNowStamp()
	{
		if(show_ms)
		{
			return date_format_ms.format(Calendar.getInstance().getTime());
		}
		
		return date_format.format(Calendar.getInstance().getTime());
	}
	
	/**
	 * Creates the file and any missing parent directories if needed, then opens it in append mode
	 * as UTF-8. Returns false if the file cannot be created or opened, leaving file logging off.
	 */
	public static boolean enableToFile(String path)
	{
		// Logged before file logging is enabled, so this line never reaches the file.
		print("Logger:enableToFile:'" + path + "'");

		logFile = new File(path);

		if(!logFile.exists())
		{
			File parent = logFile.getParentFile();
			if(parent != null && !parent.exists())
			{
				parent.mkdirs();
			}
			
			boolean success = false;
			
			try 
			{
				success = logFile.createNewFile();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			
			// createNewFile also returns false if the file appeared between the exists check and
			// here.
			if(!success)
			{
				error("Could not create new file @ " + path);
				return false;
			}
		}
		
		if(!logFile.canRead())
		{
			logFile.setReadable(true);
		}
		
		if(!logFile.canWrite())
		{
			logFile.setWritable(true);
		}
		
		// A writer from an earlier call is closed before the new one replaces it.
		if(file_writer != null)
		{
			dispose();
		}
		
		try 
		{
			file_writer = new OutputStreamWriter(new FileOutputStream(logFile, true), "UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}

		// Only set after the writer opened, so write never runs against a half-initialised state.
		log_to_file = true;
		
		return true;
	}
	
	/**
	 * Flushes after every line so the file stays current if the process stops without dispose.
	 */
	private static void write(String txt)
	{
		if(file_writer == null)
		{
			return;
		}
		
		try 
		{
			file_writer.write(txt + "\n");
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return;
		}
		
		try 
		{
			file_writer.flush();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Closes the writer; later writes return early because file_writer is null, though log_to_file
	 * stays true.
	 */
	public static void dispose()
	{
		System.out.println("Logger.dispose");
		if(file_writer != null)
		{
			try
			{
				file_writer.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			
			file_writer = null;
		}
	}
	
	public static void enableAutoArchiving(int _max_byte_size)
	{
		max_byte_size = _max_byte_size;
		enableAutoArchiving();
	}
	
	public static void enableAutoArchiving()
	{		
		auto_archive = true;
		testForArchive();
	}
	
	/**
	 * Requires enableToFile to have run first, otherwise logFile is null.
	 * A log that has reached max_byte_size is moved aside in its folder under a name with the
	 * date and time, e.g. app.log becomes app_2026-12-12_15-30-00.log, and logging goes on in a
	 * new, empty file at the same path.
	 */
	public static void testForArchive()
	{
		long size = logFile.length();
		print("Size of log is " + size + " bytes");		
		
		if(size < max_byte_size)
		{
			return;
		}
		
		String name = logFile.getName();
		int dot = name.lastIndexOf('.');
		if(dot < 1)
		{
			dot = name.length();
		}
		String stamp = new SimpleDateFormat("_yyyy-MM-dd_HH-mm-ss").format(Calendar.getInstance().getTime());
		File archive = new File(logFile.getAbsoluteFile().getParentFile(), name.substring(0, dot) + stamp + name.substring(dot));
		print("Archiving log to " + archive.getPath());
		
		dispose();
		if(!logFile.renameTo(archive))
		{
			error("Could not archive log to " + archive.getPath());
		}
		enableToFile(logFile.getPath());
	}
}
