/*
 * Mutable pair of an integer code and a message text. The text starts empty and the code stays 0
 * until setCode is called.
 */
package sysalin.common;

public  class CodeMessage {

	public int message_code ;
	public String message_text ;

	public CodeMessage() {
		message_text = "";
	}
	
	public int getCode() {
		return message_code ;
	}
	public void setCode(int value) {
		message_code = value ;
	}
	
	public String getText() {
		return message_text ;
	}
	public void setText(String value) {
		message_text = value ;
	}
}
