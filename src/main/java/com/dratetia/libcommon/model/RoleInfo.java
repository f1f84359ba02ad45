/*
 * Holds the role's details as public string fields, each with a setter. Every field starts as an
 * empty string, so a field the caller never sets is printed or sent as empty rather than null.
 * Values that look numeric, such as level, VIP, balance and the times, stay as text and are
 * neither parsed nor checked here.
 */
package com.dratetia.libcommon.model;

/**
 * The game role that the page reports (create, enter, level up, pay), as PlatformScript fills it.
 */
public class RoleInfo {
    public String server_id = "";
    public String server_name = "";
    public String role_id = "";
    public String role_name = "";
    public String role_level = "";
    public String role_create_time = "";
    public String role_leveltime = "";
    public String role_gender = "";
    public String role_vip = "";
    public String role_balance = "";
    public String role_fightvalue = "";
    public String role_profession = "";
    public String role_partyname = "";

    public void setServer_id(String server_id) { this.server_id = server_id; }
    public void setServer_name(String server_name) { this.server_name = server_name; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public void setRole_level(String role_level) { this.role_level = role_level; }
    public void setRole_create_time(String role_create_time) { this.role_create_time = role_create_time; }
    public void setRole_leveltime(String role_leveltime) { this.role_leveltime = role_leveltime; }
    public void setRole_gender(String role_gender) { this.role_gender = role_gender; }
    public void setRole_vip(String role_vip) { this.role_vip = role_vip; }
    public void setRole_balance(String role_balance) { this.role_balance = role_balance; }
    public void setRole_fightvalue(String role_fightvalue) { this.role_fightvalue = role_fightvalue; }
    public void setRole_profession(String role_profession) { this.role_profession = role_profession; }
    public void setRole_partyname(String role_partyname) { this.role_partyname = role_partyname; }

    @Override
    public String toString() {
        // Prints only six of the thirteen fields: the server id and name, and the role id, name,
        // level and VIP. Both times, gender, balance, fight value, profession and party name are
        // left out.
        return "RoleInfo{server_id=" + server_id + ", server_name=" + server_name + ", role_id=" + role_id
                + ", role_name=" + role_name + ", role_level=" + role_level + ", role_vip=" + role_vip + "}";
    }
}
