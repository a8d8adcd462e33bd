/*
 * Stand-in for the DAM server (not the real server): its HTTP upload endpoint, the uploadUrl of the
 * HTTP transfer scheme. A multipart/form-data POST carries the files (any part with a file name),
 * the import job's id (importJobId) and the transfer credentials (userName, authToken: the
 * session's ticket). The files go into the job's managed directory, where its import reads them.
 */
package com.eldanex.stub;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.services.ManagedDirectoryServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;

public class UploadServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        SecuritySession live = AuthenticationServices.getInstance().findLiveSession(request.getParameter("authToken"));
        if (live == null || !live.getLoginName().equalsIgnoreCase(request.getParameter("userName"))) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "error-invalid-session");
            return;
        }
        File directory;
        try {
            directory = new File(ManagedDirectoryServices.getInstance().retrieveManagedDirectory(
                    new TeamsIdentifier(request.getParameter("importJobId")), null).getFullyQualifiedPath());
        } catch (BaseTeamsException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "error-unknown-import-job");
            return;
        }
        for (Part part : request.getParts()) {
            if (part.getSubmittedFileName() != null) {
                FileUtils.copyInputStreamToFile(part.getInputStream(),
                        new File(directory, FilenameUtils.getName(part.getSubmittedFileName())));
            }
        }
    }
}
