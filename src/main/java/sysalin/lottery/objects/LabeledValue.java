/*
 * Pairs a label with a value string, both fixed at construction, and marks the pair active from
 * the start.
 */
package sysalin.lottery.objects;

public class LabeledValue
{
    private String label;
    private String value;
    private boolean active;

    public LabeledValue(String label, String value)
    {
        this.label = label;
        this.value = value;
        this.active = true;
    }
    public String getLabel()
    {
        return this.label;
    }
    public String getValue()
    {
        return this.value;
    }
}
