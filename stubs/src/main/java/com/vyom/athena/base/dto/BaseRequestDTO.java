// Stands in for the athena base library, which no registry serves: the members this project calls.
package com.vyom.athena.base.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * A request body with no fields of its own; the annotation lets Jackson write it as {}.
 */
@JsonAutoDetect
public class BaseRequestDTO {
}
