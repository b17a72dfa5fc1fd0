/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a province of the address picker (Gson bean: JSON {"code","name","cities":[City]}). */
package cn.sun.sbaselib.widget.address.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Province implements Serializable {
    private String code;
    private String name;
    private List<City> cities;

    public Province() {
    }

    public Province(String name) {
        this.name = name;
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** never null */
    public List<City> getCities() {
        if (cities == null) cities = new ArrayList<>();
        return cities;
    }

    public void setCities(List<City> cities) { this.cities = cities; }

    @Override
    public String toString() { return name; }
}
