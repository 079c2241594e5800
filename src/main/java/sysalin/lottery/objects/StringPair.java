/*
 * Mutable pair of two strings; the no-argument constructor starts both as empty strings, while the
 * two-argument one stores the given values as they are, null included.
 */
package sysalin.lottery.objects;

public class StringPair {

	private String first;
	private String second;
	
	public StringPair() {
		this.first = "";
		this.second = "";
	}

	public StringPair(String f, String s) {
		this.first = f;
		this.second = s;
	}
	
    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }


    public void setSecond(String second) {
        this.second = second;
    }
}
