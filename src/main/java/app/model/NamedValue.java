/*
 * Holds a name, a label and an integer rank in public fields, with a no-argument constructor and a
 * getter for each value.
 */
package app.model;

public class NamedValue {

    public String name;
    public String label;
    public int rank;

    public NamedValue() {}

    public NamedValue(String name, String label, int rank) {
        this.name = name;
        this.label = label;
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

}
