// Stand-in for the athena base library, which no registry serves: the members called here.
package com.vyom.athena.base.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

// The annotation lets Jackson write this empty body as {}.
@JsonAutoDetect
public class BaseRequestDTO {
}
