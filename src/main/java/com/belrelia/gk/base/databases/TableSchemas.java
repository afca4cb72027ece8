/*
 * Builds a JSON sample for each table by serializing a placeholder DTO with Gson, and maps each
 * table name to its sample. NepaliGkDatabase turns the keys of a sample into that table's columns.
 * The map is filled once, when the class is first loaded.
 */
package com.belrelia.gk.base.databases;

import com.google.gson.Gson;
import com.belrelia.gk.dto.Gyan;
import com.belrelia.gk.dto.Katha;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.dto.Subject;
import com.belrelia.gk.dto.Ukhan;

import java.util.HashMap;

public class TableSchemas {

    public static String questionSchema() {
        Gson gson = new Gson();
        // The placeholders are non-null because Gson leaves out null fields by default, and a
        // field left null would not become a column.
        Question question = new Question(" ", " ", " ", " ", " ", " ", " ", " ", " ", " ");
        return gson.toJson(question);
    }

    public static String kathaSchema() {
        Gson gson = new Gson();
        Katha katha = new Katha("", "", "");
        return gson.toJson(katha);
    }

    public static String ukhanSchema() {
        Gson gson = new Gson();
        Ukhan ukhan = new Ukhan("", "");
        return gson.toJson(ukhan);
    }

    public static String gyanSchema() {
        Gson gson = new Gson();
        Gyan gyan = new Gyan("", "", "", "");
        return gson.toJson(gyan);
    }

    public static String subjectSchema(){
        Gson gson = new Gson();
        Subject subject = new Subject("", "", "", "", "", "", "", "", "", "");
        return gson.toJson(subject);
    }

    // Table name to a JSON sample whose keys become the table's columns.
    public static final HashMap<String, String> schemas = new HashMap<String, String>() {
        {
            put("subjects", subjectSchema());
            put("questions", questionSchema());
            // This table reuses the question sample, so it has the same columns as questions.
            put("picture_question", questionSchema());
            put("kathas", kathaSchema());
            put("ukhan", ukhanSchema());
            put("gyan", gyanSchema());
        }

    };

}
