/*
 * Asynchronous form of the session client that reuses the synchronous interface's request classes
 * and completes each result through a CompletionStage.
 */
package com.welririx.api.sessions.async;

import com.welririx.api.model.PaginatedSessions;
import com.welririx.api.model.SessionWithTraces;

import java.util.concurrent.CompletionStage;

public interface SessionsApi {
  CompletionStage<PaginatedSessions> sessionsList(
      com.welririx.api.sessions.SessionsApi.APISessionsListRequest request);

  CompletionStage<SessionWithTraces> sessionsGet(
      com.welririx.api.sessions.SessionsApi.APISessionsGetRequest request);
}
