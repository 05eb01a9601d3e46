package com.ralvotro.tsx.bean.ywy;

/** A salesman's sales overview (my_record, team_record). */
public class GaikuangBean {
}
