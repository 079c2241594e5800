/*
 * Weekday names as three-letter constants, with NOVALUE standing for any text that matches none of
 * them.
 */
package sysalin.lottery;

public enum Weekday {
	Sun, Mon, Tue, Wed, Thu, Fri, Sat, NOVALUE;
	
	public static Weekday fromString(String value){
	    Weekday result;
	    // valueOf is case-sensitive and exact, so Mon gives Mon while mon, Monday or null give
	    // NOVALUE.
	    try { result = Weekday.valueOf(value); } catch (Exception e) { result = NOVALUE; }
	    return result;
	}
}
