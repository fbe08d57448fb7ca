/*
 * Service item on BaseGoods whose constructors set the inherited id, the name and optionally an
 * icon URL.
 */
package com.minonix.huiju.model;

public class ServiceGoods extends BaseGoods {
    private static final long serialVersionUID = 1L;

    public ServiceGoods() {
        super();
    }

    public ServiceGoods(Integer id, String name) {
        this.id = id;
        setName(name);
    }

    public ServiceGoods(Integer id, String name, String baseUrl, String iconName) {
        this.id = id;
        setName(name);
        // A null iconName leaves the icon URL unset; otherwise "img" and "a.png" give "img/a.png".
        if (iconName != null) {
            setIconUrl(baseUrl + "/" + iconName);
        }
    }

}
