package app.reflect;

import java.io.IOException;

public class ReportingChild extends ValueHolder {

    public static int k1 = 63, c = 1, check = 2, k2;

    public static int constantTwo() {
        return 2;
    }

    public static int constantFortySeven() {
        return 47;
    }
    
    public RecordBlock owner;

    public ReportingChild(RecordBlock owner, SeedSource seedSource) {
        super(seedSource);
        this.owner = owner;
        owner.getChildren().add(this);
    }

    @Override
    public void writeValue(LengthPrefixedWriter writer) throws IOException {
        int k3 = k1 * (k1 + c ) % check;
        if (k3 != 0) {
            k1 = constantFortySeven();
            k2 = constantFortySeven();
        }
        int k4 = k1 * (k1 + c ) % constantTwo();
        if (k4 != k2) {
            k1 = 16;
            k2 = 94;
        }
        super.writeValue(writer);
        writer.writeVarint(owner.getTimestamp());
    }
}
