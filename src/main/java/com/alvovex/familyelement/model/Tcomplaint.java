/*
 * Serializable holder for a record made of an id, a type and a uid, a Tsalesman_id, content and
 * reply strings, two boolean flags and two int times. The accessors store and return values
 * unchanged. equals is keyed on Tcomplaint_id alone.
 */
package com.alvovex.familyelement.model;

public class Tcomplaint extends Base {

    private static final long serialVersionUID = 3212574924544470304L;

    private int Tcomplaint_id;

    /**
     * A raw int that sits alongside Tcomplaint_uid; nothing here maps its values.
     */
    private int Tcomplaint_type;

    private int Tcomplaint_uid;

    private int Tsalesman_id;

    /**
     * Both this flag and Tcomplaint_isread are primitive booleans, so they start false until set.
     * Setting the reply does not change either one.
     */
    private boolean Tcomplaint_ishandle;

    private String Tcomplaint_content;

    private String Tcomplaint_reply;

    private boolean Tcomplaint_isread;

    /**
     * Times are held as ints, so values are limited to the int range; the accessors do no
     * conversion.
     */
    private int Tcomplaint_time;

    private int Tcomplaint_retime;

    public int getTcomplaint_id() {
        return Tcomplaint_id;
    }

    public void setTcomplaint_id(int tcomplaint_id) {
        Tcomplaint_id = tcomplaint_id;
    }

    public int getTcomplaint_type() {
        return Tcomplaint_type;
    }

    public void setTcomplaint_type(int tcomplaint_type) {
        Tcomplaint_type = tcomplaint_type;
    }

    public int getTcomplaint_uid() {
        return Tcomplaint_uid;
    }

    public void setTcomplaint_uid(int tcomplaint_uid) {
        Tcomplaint_uid = tcomplaint_uid;
    }

    public int getTsalesman_id() {
        return Tsalesman_id;
    }

    public void setTsalesman_id(int tsalesman_id) {
        Tsalesman_id = tsalesman_id;
    }

    public boolean isTcomplaint_ishandle() {
        return Tcomplaint_ishandle;
    }

    public void setTcomplaint_ishandle(boolean tcomplaint_ishandle) {
        Tcomplaint_ishandle = tcomplaint_ishandle;
    }

    public String getTcomplaint_content() {
        return Tcomplaint_content;
    }

    public void setTcomplaint_content(String tcomplaint_content) {
        Tcomplaint_content = tcomplaint_content;
    }

    public String getTcomplaint_reply() {
        return Tcomplaint_reply;
    }

    public void setTcomplaint_reply(String tcomplaint_reply) {
        Tcomplaint_reply = tcomplaint_reply;
    }

    public boolean isTcomplaint_isread() {
        return Tcomplaint_isread;
    }

    public void setTcomplaint_isread(boolean tcomplaint_isread) {
        Tcomplaint_isread = tcomplaint_isread;
    }

    public int getTcomplaint_time() {
        return Tcomplaint_time;
    }

    public void setTcomplaint_time(int tcomplaint_time) {
        Tcomplaint_time = tcomplaint_time;
    }

    public int getTcomplaint_retime() {
        return Tcomplaint_retime;
    }

    public void setTcomplaint_retime(int tcomplaint_retime) {
        Tcomplaint_retime = tcomplaint_retime;
    }

    /**
     * Equal only to another Tcomplaint with the same Tcomplaint_id. Two objects with id 9 but
     * different content or reply compare equal, and instances with an unset id of 0 match each
     * other.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Tcomplaint) {
            Tcomplaint e = (Tcomplaint) o;
            if (e.Tcomplaint_id == this.Tcomplaint_id) {
                return true;
            }
        }
        // Reached for null, for a non-Tcomplaint, or for a different id.
        return false;
    }

}
