package com.belrelia.gk.api;

import b.b.c;
import b.b.e;
import b.b.o;

import com.belrelia.gk.dto.Gyan;
import com.belrelia.gk.dto.Katha;
import com.belrelia.gk.dto.Question;
import com.belrelia.gk.dto.Sharable;
import com.belrelia.gk.dto.Subject;
import com.belrelia.gk.dto.Ukhan;

import java.util.List;

import okhttp3.ab;

public interface ApiService {

   @o(a = "./")
   @e
   b.b_2<List<Question>> getQuestionList(@c(a = "action") String action,
                              @c(a = "start") Integer start,
                              @c(a = "subject_id") Integer subject_id,
                              @c(a = "limit") Integer limit);


   @o(a = "./")
   @e
   b.b_2<List<Subject>> getSubjectList(@c(a = "action") String action,
                                   @c(a = "subject_id") String subject_id);

   @o(a = "./")
   @e
   b.b_2<List<Question>> getModifiedQuestions(@c(a = "action") String action,
                                          @c(a = "modified") String date,
                                          @c(a = "type") String type);


    @o(a = "./")
    @e
    b.b_2<ab> sendContactMessage(@c(a = "action") String action,
                             @c(a = "name")String name,
                             @c(a = "type") String type,
                             @c(a = "message") String message,
                             @c(a = "email") String email);

    @o(a = "./")
    @e
    b.b_2<Sharable> postSharable(@c(a = "action") String action,
                             @c(a = "name") String name,
                             @c(a = "display_picture") String imgUrl,
                             @c(a = "score") String score,
                             @c(a = "level") String level,
                             @c(a = "stars") Integer stars);

    @o(a = "./")
    @e
    b.b_2<List<Gyan>> getGyanList(@c(a = "action") String action,
                              @c(a = "start") Integer start,
                              @c(a = "limit") Integer limit);

    @o(a = "./")
    @e
    b.b_2<List<Question>> getQuestionPage(@c(a = "action") String action,
                                      @c(a = "start") Integer start,
                                      @c(a = "limit") Integer limit);

    @o(a = "./")
    @e
    b.b_2<List<Subject>> getSubjectsById(@c(a = "action") String action,
                                     @c(a = "subject_id") String sub_id);

    @o(a = "./")
    @e
    b.b_2<List<Katha>> getKathaList(@c(a = "action") String action,
                                @c(a = "start") Integer start,
                                @c(a = "limit") Integer limit);
    @o(a = "./")
    @e
    b.b_2<ab> getModifiedContent(@c(a = "action") String action,
                                               @c(a = "modified") String date);

    @o(a = "./")
    @e
    b.b_2<List<Ukhan>> getUkhanList(@c(a = "action") String action,
                                @c(a = "start") Integer start,
                                @c(a = "limit") Integer limit);


}
