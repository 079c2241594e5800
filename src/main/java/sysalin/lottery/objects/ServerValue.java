/*
 * Wraps one string from the service, which is "0" until parsed. parseValue returns a new instance
 * and keeps "0" if unwrapping the reply throws.
 */
package sysalin.lottery.objects;

import sysalin.common.AppHelper;

public class ServerValue
{
    private String value;

    public ServerValue()
    {
        value = "0";
    }

    public ServerValue parseValue(String respText)
    {
        ServerValue sValue = new ServerValue();
        try
        {
            sValue.value = AppHelper.unwrapJsonBody(respText);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return sValue;
    }

    public String getValue()
    {
        return this.value;
    }
}
