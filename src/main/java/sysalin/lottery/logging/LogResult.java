/*
 * Holds a status and a message string, each starting empty.
 */
package sysalin.lottery.logging;

public class LogResult
{
	private String status = "";
	private String message = "";	
}
