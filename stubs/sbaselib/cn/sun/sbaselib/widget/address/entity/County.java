/* Stand-in for the maker's base library cn.sun.sbaselib (not served): a county/district of the address picker (Gson bean: JSON {"code","name"}). */
package cn.sun.sbaselib.widget.address.entity;

import java.io.Serializable;

public class County implements Serializable {
    private String code;
    private String name;

    public County() {
    }

    public County(String name) {
        this.name = name;
    }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
