/*
 * A float rectangle that extends Rectangle2D.Float and adds an integer id, which is -1 unless a
 * constructor is given one. Most methods change the rectangle in place: copying, scaling, union
 * and normalising into a range. union, clone and fromString return new instances instead.
 * fromString turns comma-separated text back into a rectangle, and each field is parsed with a
 * fallback value.
 */
package com.ralnero.util;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class RectangleF extends Rectangle2D.Float
{
	private static final long serialVersionUID = 1L;
	/**
	 * copyTo, copyFrom(RectangleF) and clone carry the id across. copyFrom(Rectangle) leaves it
	 * unchanged, and union and fromString always produce -1.
	 */
	public int id;

	public RectangleF(float x, float y, float w, float h)
	{
		super(x, y, w, h);
		this.id = -1;
	}

	public RectangleF(int x, int y, int w, int h) 
	{
		super(x, y, w, h);
		this.id = -1;
	}

	public RectangleF()
	{
		super();
		this.id = -1;
	}

	public RectangleF(float x, float y, float w, float h, int id)
	{
		super(x, y, w, h);
		this.id = id;
	}
	
	public void copyTo(RectangleF r)
	{
		r.x = this.x;
		r.y = this.y;
		r.width = this.width;
		r.height = this.height;
		r.id = this.id;
	}
	
	public void copyFrom(Rectangle r)
	{
		this.x = r.x;
		this.y = r.y;
		this.width = r.width;
		this.height = r.height;
	}
	
	public void copyFrom(RectangleF r)
	{
		this.x = r.x;
		this.y = r.y;
		this.width = r.width;
		this.height = r.height;
		this.id = r.id;
	}
	
	public void multiply(float n)
	{
		this.multiply(n, n, n, n);
	}

	/**
	 * n scales x and width, and m scales y and height.
	 */
	public void multiply(float n, float m)
	{
		this.multiply(n, m, n, m);
	}
	
	/**
	 * The four fields of r are used as four separate scale factors, not as a rectangle.
	 */
	public void multiply(RectangleF r)
	{
		this.multiply(r.x, r.y, r.width, r.height);
	}
	
	public void multiply(float xScale, float yScale, float wScale, float hScale)
	{
		this.x *= xScale;
		this.y *= yScale;
		this.width *= wScale;
		this.height *= hScale;
	}
	
	/**
	 * The offsets and growth are fractions of this rectangle's own size. For this=(10,10,100,50)
	 * and r=(0.1,0.2,0.5,0), the result is x=10+0.1*100=20, y=20, width=150, height=50. x and y
	 * are updated before width and height, so they use the old size.
	 */
	public void multiplus(RectangleF r)
	{
		this.x += r.x * this.width;
		this.y += r.y * this.height;
		this.width += r.width * this.width;
		this.height += r.height * this.height;
	}
	
	public static RectangleF fromString(String str)
	{
		return fromString(str, 0f);
	}
	
	/**
	 * Missing fields take def, fields past the fourth are ignored, and id is always -1. For
	 * example, "1,2" with def 0 gives (1,2,0,0).
	 */
	public static RectangleF fromString(String str, float def)
	{
		String[] parts = str.split(",");
		int count = parts.length;
		
		float x = def;
		float y = def;
		float w = def;
		float h = def;
		int id = -1;
		
		if(count > 0) x = parseFloat(parts[0], x);
		if(count > 1) y = parseFloat(parts[1], y);
		if(count > 2) w = parseFloat(parts[2], w);
		if(count > 3) h = parseFloat(parts[3], h);
		
		return new RectangleF(x, y, w, h, id);
	}
	
	private static float parseFloat(String flt, float def)
	{
		// If parsing throws, value keeps def. A NaN or infinite result is also rejected in favour
		// of def.
		float result = def;
		float value = def;
		try 
		{
			value = java.lang.Float.parseFloat(flt.trim());
		}
		catch(NumberFormatException e)
		{
			Logger.error(e.toString() + "\n" + e.getStackTrace());
		}
		finally
		{
			if(!java.lang.Float.isNaN(value) && !java.lang.Float.isInfinite(value))
			{
				result = value;
			}
		}
		return result;
	}

	public RectangleF clone()
	{
		return new RectangleF(this.x, this.y, this.width, this.height, this.id);
	}
	
	public static RectangleF createUnion(RectangleF first, RectangleF second)
	{
		return first.union(second);
	}
	
	/**
	 * Returns the smallest box covering both rectangles, with a fresh id of -1. For example,
	 * (0,0,10,10) with (5,5,10,10) gives (0,0,15,15).
	 */
	public RectangleF union(RectangleF r)
	{
		float nx = Math.min(this.x, r.x);
		float ny = Math.min(this.y, r.y);
		float nw = Math.max(this.x + this.width, r.x + r.width) - nx;
		float nh = Math.max(this.y + this.height, r.y + r.height) - ny;
		return new RectangleF(nx, ny, nw, nh);
	}
	
	/**
	 * Same result as union, but it is written into this rectangle through setRect, so the id is
	 * kept.
	 */
	public void unionSet(RectangleF r)
	{
		float nx = Math.min(this.x, r.x);
		float ny = Math.min(this.y, r.y);
		float nw = Math.max(this.x + this.width, r.x + r.width) - nx;
		float nh = Math.max(this.y + this.height, r.y + r.height) - ny;
		setRect(nx, ny, nw, nh);
	}
	
	public boolean intersects(Rectangle r)
	{
		return intersects(r.x, r.y, r.width, r.height);
		
	}
	
	public boolean intersects(float x, float y, float w, float h)
	{
		float ax1 = this.x;
		float ax2 = this.x + this.width;
		float ay1 = this.y;
		float ay2 = this.y + this.height;
		
		float bx1 = x;
		float bx2 = x + w;
		float by1 = y;
		float by2 = y + h;
		
		// The comparisons are strict, so rectangles that only share an edge do not intersect. For
		// (0,0,10,10) against (10,0,5,5), the test ax2 > bx1 is 10 > 10, which is false.
		if(ax1 < bx2 && ax2 > bx1 && ay1 < by2 && ay2 > by1)
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Positions are shifted by the start and scaled; width and height are only scaled. A zero
	 * range divides by zero.
	 */
	public void norm(float xstart, float xstop, float ystart, float ystop)
	{
		// Example: with xstart=100 and xstop=300, x=150 becomes 0.25 and width=50 becomes 0.25.
		this.x = (this.x - xstart) / (xstop - xstart);
		this.y = (this.y - ystart) / (ystop - ystart);
		
		this.width = this.width / (xstop - xstart);
		this.height = this.height / (ystop - ystart);
	}

	public boolean contains(float cx, float cy)
	{
		// Edges count as inside here, unlike in intersects.
		if ((cx >= this.x) && (cx <= (this.x + this.width)) && (cy >= this.y) && (cy <= (this.y + this.height)))
		{
			return true;
		}
				
		return false;
	}
	
	public float getCentreX()
	{
		return this.x + (this.width / 2.0f);
	}
	
	public float getCentreY()
	{
		return this.y + (this.height / 2.0f);
	}
	
	public float getTop()
	{
		return this.y;
	}
	
	public float getLeft()
	{
		return this.x;
	}
	
	public float getRight()
	{
		return this.x + this.width;
	}
	
	public float getBottom()
	{
		return this.y + this.height;
	}
	
	public float getArea()
	{
		return this.width * this.height;
	}
	
	public String toString()
	{
		return("[x=" + this.x + ", y=" + this.y + ", w=" + this.width + ", h=" + this.height + "]");
	}
	
	public String toShortString()
	{
		return(this.x + "," + this.y + "," + this.width + "," + this.height);
	}
}
