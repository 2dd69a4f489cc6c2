/*
 * Serializable bean holding three strings, AuthorPId, AuthorPName and Telephone, each returned
 * exactly as set and null before that. With no declared serialVersionUID, changing the fields
 * changes the derived one, and older serialized copies can no longer be read.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class DictAuthor implements Serializable{
    private String AuthorPId;
    private String AuthorPName;
    private String Telephone;

    public String getAuthorPId() {
        return AuthorPId;
    }

    public String getAuthorPName() {
        return AuthorPName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setAuthorPId(String authorPId) {
        AuthorPId = authorPId;
    }

    public void setAuthorPName(String authorPName) {
        AuthorPName = authorPName;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
}
