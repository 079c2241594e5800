/*
 * Holds a code, a name and three integer values. The fields are public, so callers can read or
 * write any of them directly, even where no getter or setter exists.
 */
package sysalin.lottery.vipservices.bridge;

public class BridgeRecord {
	
	public String code;
	public String name;
	public int firstValue;
	public int secondValue;
	public int thirdValue;
	
	
	public String getName() {
		return name;
	}
	public void setFirstValue(int value) {
		this.firstValue = value;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSecondValue() {
		return secondValue;
	}
	public void setSecondValue(int value) {
		this.secondValue = value;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getThirdValue() {
		return thirdValue;
	}
	public void setThirdValue(int value) { this.thirdValue = value; }
	
	
}
