/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a city of the address picker (Gson bean: JSON {"code","name","counties":[County]}). */
package cn.sun.sbaselib.widget.address.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class City implements Serializable {
    private String code;
    private String name;
    private List<County> counties;

    public City() {
    }

    public City(String name) {
        this.name = name;
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** never null */
    public List<County> getCounties() {
        if (counties == null) counties = new ArrayList<>();
        return counties;
    }

    public void setCounties(List<County> counties) { this.counties = counties; }

    @Override
    public String toString() { return name; }
}
