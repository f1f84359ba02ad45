/*
 * An immutable value object: the constructor sets all six fields once and they are final, and only
 * getters read them, so a changed row needs a new User.
 */
package com.dratetia.libcommon.model;

/**
 * A row of UserDatabaseHelper's users table.
 */
public class User {
    private final int id;
    private final String name;
    private final String password;
    private final String email;
    private final String token;
    private final int age;

    public User(int id, String name, String password, String email, String token, int age) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.email = email;
        this.token = token;
        this.age = age;
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPassword() { return password; }
    public String getEmail() { return email; }
    public String getToken() { return token; }
    public int getAge() { return age; }
}
