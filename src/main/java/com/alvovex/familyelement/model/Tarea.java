/*
 * Serializable holder of one int id and three string fields, with plain accessors; equality and
 * hashing use the id alone.
 */
package com.alvovex.familyelement.model;

public class Tarea extends Base {
    private static final long serialVersionUID = -4383896676764798108L;
    private int Tarea_id;
    private String Tarea_code;
    private String Tarea_arealvl;
    private String Tarea_areaname;

    public int getTarea_id() {
        return Tarea_id;
    }

    public void setTarea_id(int tarea_id) {
        Tarea_id = tarea_id;
    }

    public String getTarea_code() {
        return Tarea_code;
    }

    public void setTarea_code(String tarea_code) {
        Tarea_code = tarea_code;
    }

    public String getTarea_arealvl() {
        return Tarea_arealvl;
    }

    public void setTarea_arealvl(String tarea_arealvl) {
        Tarea_arealvl = tarea_arealvl;
    }

    public String getTarea_areaname() {
        return Tarea_areaname;
    }

    public void setTarea_areaname(String tarea_areaname) {
        Tarea_areaname = tarea_areaname;
    }

    /**
     * Equal only to another Tarea, or a subclass, with the same Tarea_id, and the string fields
     * are ignored. So two objects with id 3 but different names compare equal, while null fails
     * the instanceof test and returns false.
     */
    public boolean equals(Object o) {
        if (o instanceof Tarea) {
            Tarea e = (Tarea) o;
            if (e.Tarea_id == this.Tarea_id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashing consistent with equals: id 3 hashes to 3.
        return Tarea_id;
    }
}
