/* Stand-in for an obfuscated Gson: hands on to Gson. */
package com.google.gson;

public class d
{
    /** The object as JSON. */
    public String a(Object src)
    {
        return new Gson().toJson(src);
    }
}
