// Stand-in for the Places SDK's place (see api/Places.java): what a place search hands back, carried
// in the result intent.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class built with a public constructor here, whereas the Places SDK's Place is
 * abstract and made through Place.builder().
 */
public final class Place implements Parcelable {
    /**
     * Only four fields exist here; the Places SDK's Place.Field has many more, such as
     * ADDRESS_COMPONENTS and PHONE_NUMBER.
     */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final AddressComponents addressComponents;

    public Place(String id, String name, String address, LatLng latLng, AddressComponents addressComponents) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.addressComponents = addressComponents;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(address);
        out.writeParcelable(latLng, flags);
        List<AddressComponent> list = addressComponents == null ? null : addressComponents.asList();
        out.writeInt(list == null ? -1 : list.size());
        if (list != null) {
            for (AddressComponent c : list) {
                out.writeString(c.getName());
                out.writeString(c.getShortName());
                out.writeStringList(c.getTypes());
            }
        }
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String address = in.readString();
            LatLng latLng = in.readParcelable(LatLng.class.getClassLoader());
            int size = in.readInt();
            AddressComponents components = null;
            if (size >= 0) {
                List<AddressComponent> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String n = in.readString();
                    String s = in.readString();
                    List<String> types = new ArrayList<>();
                    in.readStringList(types);
                    list.add(new AddressComponent(n, s, types));
                }
                components = new AddressComponents(list);
            }
            return new Place(id, name, address, latLng, components);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
