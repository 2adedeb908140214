/*
 * Loads one XML file through PApplet.loadXML and serves typed reads of its attributes through
 * static methods that all use the single instance set by init. A dotted path names elements and
 * then an attribute: 'a.b.c' reads attribute c of element a/b, and a single segment reads an
 * attribute of the root. Getters with a default return it when the attribute is missing or empty,
 * and those without one return null, false or 0 when it is missing. setInt changes only attributes
 * that already exist, and save writes the tree back through PApplet.saveXML. init must run before
 * any static call, since each of them dereferences the instance.
 */
package com.ralnero.util;

import processing.core.PApplet;
import processing.data.XML;

/**
 *
 * Singleton class that wraps PApplet.loadXML()
 * and allows for safer access to XML parameter attributes.
 *
 * Access is via dot notation e.g. logging.logfiles.
 * If the requested value is missing or empty then
 * the default value is returned.
 *
 */
public class ConfigXML {

  private static ConfigXML instance;
  private PApplet applet;
  private boolean _valid = false;
  private XML xml;
  private String _path;

  /**
   * Only init stores an instance, so an object built directly is never seen by the static methods;
   * if an instance already exists, this object keeps no XML and _valid stays false.
   */
  public ConfigXML(PApplet applet, String xml_pth) {
    if (ConfigXML.instance != null) {
      Logger.warning("ConfigXML already instantiated");
      return;
    }

    _path = xml_pth;
    this.applet = applet;
    xml = applet.loadXML(_path);
    // On failure the object still exists but isValid() is false and getValue returns null for
    // every path, so getters fall back to their defaults.
    if (xml == null) {
      Logger.warn("ConfigXML: Failed to load and parse file " + _path);
      return;
    }
    _valid = true;
    Logger.print("ConfigXML successfully loaded " + _path);
  }

  static public void init(PApplet applet, String xml_pth) {
    if (ConfigXML.instance != null) {
      Logger.warning("ConfigXML already instantiated");
      return;
    }
    Logger.print("ConfigXML init:" + xml_pth);
    // The instance is stored even when loading failed, so a later init with another path is
    // ignored.
    ConfigXML.instance = new ConfigXML(applet, xml_pth);
  }

  static public String getXMLPath() {
    return ConfigXML.instance._path;
  }

  static public XML getXML() {
    return ConfigXML.instance.xml;
  }

  static public XML getXMLChild(String path) {
    return ConfigXML.instance.xml.getChild(correctPathDelimiters(path));
  }

  static private String correctPathDelimiters(String in_pth) {
    // 'a.b' becomes 'a/b', the form that XML.getChild takes.
    return PApplet.join(PApplet.split(in_pth, '.'), '/');
  }

  static public boolean isValid() {
    return ConfigXML.instance._valid;
  }

  static public boolean hasValue(String pth) {
    if (ConfigXML.instance.getValue(pth) != null) {
      return true;
    }
    return false;
  }

  static public String getString(String pth, String def) {
    String result = ConfigXML.instance.getValue(pth);
    if (result == null) {
      return def;
    }
    if (result.equals("")) {
      return def;
    }
    return result;
  }

  static public String getString(String pth) {
    return ConfigXML.instance.getValue(pth);
  }

  static public boolean getBool(String pth, boolean def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    // Only these three spellings count as true; 'True', 'yes' or any other text gives false, not
    // the default.
    if (str.equals("1") || str.equals("true") || str.equals("TRUE")) {
      return true;
    }
    return false;
  }

  static public boolean getBool(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return false;
    }
    if (str.equals("1") || str.equals("true") || str.equals("TRUE")) {
      return true;
    }
    return false;
  }

  static public short getShort(String pth, short def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    // Parsing as a long and then casting wraps out-of-range numbers instead of failing: '70000'
    // gives 4464. Text that is not a number throws NumberFormatException.
    return (short) Long.parseLong(str);
  }

  static public short getShort(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return 0;
    }
    // With no default, an empty attribute reaches parseLong and throws NumberFormatException.
    return (short) Long.parseLong(str);
  }

  static public int getInt(String pth, int def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    return (int) Long.parseLong(str);
  }

  static public int getInt(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return 0;
    }
    return (int) Long.parseLong(str);
  }

  static public void setInt(String pth, int val) {
    if (!ConfigXML.hasValue(pth)) {
      return;
    }
    // For 'a.b.c' the attribute name is c and getPurePath gives the element path a/b.
    String att_name = getAttNameFromPath(pth);
    // A single segment names an attribute of the root element.
    XML x = att_name.equals(pth) ? getXML() : getXMLChild(getPurePath(pth));
    x.setInt(att_name, val);
  }

  static public long getLong(String pth, long def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    return Long.parseLong(str);
  }

  static public long getLong(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return 0;
    }
    return Long.parseLong(str);
  }

  static public float getFloat(String pth, float def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    return Float.parseFloat(str);
  }

  static public float getFloat(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return 0;
    }
    return Float.parseFloat(str);
  }

  static public double getDouble(String pth, double def) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return def;
    }
    if (str.equals("")) {
      return def;
    }
    return Double.parseDouble(str);
  }

  static public double getDouble(String pth) {
    String str = ConfigXML.instance.getValue(pth);
    if (str == null) {
      return 0;
    }
    return Double.parseDouble(str);
  }
  
  //parses comma delimited string as double array
  static public double[] getStringAsDoublesArray(String pth){
    // "1.5,2" gives {1.5, 2.0}; a missing attribute gives an empty array.
    String str =  getString(pth);
    if (str == null) {
      return new double[0];
    }
    // Double.parseDouble trims surrounding whitespace, so '1.5, 2' also parses, but an empty item
    // such as the one in '1,,2' throws.
    String[] parts = str.split(",");
    int l = parts.length;
    double [] arr = new double[l]; 
    for (int i=0;i<l;i++){
      arr[i] = Double.parseDouble(parts[i]);
    }
    return arr;
  }

  // returns the String value of the attribute named by the last path segment
  // or null if the element or attribute is not found
  private String getValue(String pth) {
    if (xml == null) {  // the file was missing or failed to parse
      return null;
    }
    String[] pths = PApplet.split(pth, ".");
    int total = pths.length;
    // path to element using a / delimiter so that XML.getChild() can find it
    String node_pth = pths[0];
    // With two segments pths[0] is already the element path; with more, every segment but the last
    // is joined with '/', so 'a.b.c' gives 'a/b'.
    if (total > 2) {
      node_pth = "";
      for (int i = 0; i < total - 1; ++i) {
        node_pth += (i == 0 ? "" : "/") + pths[i];
      }
    }
    String att_name = pths[total - 1];
    XML child;
    if (total == 1) {  // no . delimiter was found
      child = xml;
      att_name = pths[0];
    } else {
      child = xml.getChild(node_pth);
      if (child == null) {
        return null;
      }
    }
    // A missing attribute gives null; one that is present but empty gives an empty string, which
    // the getters with defaults treat as missing.
    if (child.hasAttribute(att_name) == true) {
      return child.getString(att_name);
    }
    return null;
  }

  private static String getAttNameFromPath(String pth) {
    String[] pths = PApplet.split(pth, ".");
    return pths[pths.length - 1];
  }

  private static String getPurePath(String pth) {
    String[] pths = PApplet.split(pth, ".");
    String out = pths[0];
    // Joins every segment but the last, so 'a.b.c' gives 'a/b' and 'a.b' gives 'a'.
    for (int i = 1; i < pths.length - 1; i++) {
      out += "/" + pths[i];
    }
    return out;
  }

  static public boolean save() {
    // Writes back to the path the file was loaded from.
    return save(ConfigXML.instance._path);
  }

  static public boolean save(String pth) {
    // Saves the in-memory tree, including any setInt changes, and returns the success flag from
    // PApplet.saveXML.
    return ConfigXML.instance.applet.saveXML(ConfigXML.instance.xml, pth);
  }

}
